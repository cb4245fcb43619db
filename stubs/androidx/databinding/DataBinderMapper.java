/*
 * Small working replacement of the data-binding runtime (androidx.databinding), which the
 * registry does not serve: the layout-id -> binding table the app provides
 * (com.smart.drama.DataBinderMapperImpl), used by DataBindingUtil.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);
}

/*
 * A custom tab view inflated from a bound layout. setTitle and the selected flag are pushed into
 * binding variables, so the layout decides how each state looks. The fragment creates a new one
 * for every state change.
 */
package com.smart.drama.watching;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.databinding.WatchingViewTabItemBinding;

public class WatchingTabItemView extends LinearLayout {

    private WatchingViewTabItemBinding binding;


    public WatchingTabItemView(Context context) {
        super(context);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        // Attached to this LinearLayout at inflate time, so the layout's root becomes its child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.watching_view_tab_item, this, true);
    }

    public void showUnselected() {
        binding.setSelected(false);
    }

    public void showSelected() {
        binding.setSelected(true);
    }

    public void setTitle(String title) {
        binding.setText(title);
    }
}

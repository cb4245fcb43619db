/*
 * A pager page view tied to one channel that logs its pager lifecycle callbacks and turns repeated
 * visibility reports into single change notifications for subclasses. setUserVisible acts only
 * when the flag actually flips. It then calls onUserVisibleChanged and, when the page becomes
 * hidden, records the moment on the elapsed-realtime clock.
 */
package com.smart.drama.ui.dramaLibrary;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ChannelBean;

import java.util.Locale;

public class BaseCardView extends RelativeLayout implements BaseViewPagerAdapter.PagerItem {
    protected final String logTag;

    private final ChannelBean channelBean;

    private boolean userVisible;

    private long hiddenTime;

    public BaseCardView(Context context, ChannelBean channelBean) {
        super(context);
        // The class name, the hash in hex and the channel name together tell apart log lines from
        // several cards of the same class. channelBean is dereferenced here before the field is
        // assigned, so a null channel fails at construction.
        logTag = String.format(Locale.getDefault(), "%s-%s-%s", getClass().getSimpleName(), Integer.toHexString(hashCode()), channelBean.getChannelName());
        this.channelBean = channelBean;
    }

    /**
     * 栏目被销毁时调用
     */
    @Override
    public void onDestroyItem() {
        DebugLogUtil.log(logTag, "destroyItem");
    }

    @Override
    public void onInstantiateItem() {
        DebugLogUtil.log(logTag, "instantiateItem");
    }

    /**
     * 栏目信息
     */
    @NonNull
    public ChannelBean getChannelBean() {
        return channelBean;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        // Repeated calls with the same value are ignored, so subclasses see only real transitions.
        if (this.userVisible != isVisibleToUser) {
            this.userVisible = isVisibleToUser;
            DebugLogUtil.logFormat(logTag, "setUserVisible %s", isVisibleToUser);
            onUserVisibleChanged(isVisibleToUser);
            if (!isVisibleToUser) {
                // elapsedRealtime is monotonic and counts time in sleep, so the value is
                // unaffected by wall-clock changes.
                hiddenTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * 当用户可见状态改变时调用
     */
    protected void onUserVisibleChanged(boolean isVisibleToUser) {

    }

    /**
     * Empty by default; subclasses that can reload their content override it.
     */
    @Override
    public void reload() {

    }

}

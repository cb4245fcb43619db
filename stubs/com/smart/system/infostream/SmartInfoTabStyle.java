// Stand-in for the maker's info-stream SDK (not available): how the channel tab strip looks.
package com.smart.system.infostream;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class SmartInfoTabStyle {
    Drawable background;
    Integer txtColor;
    Integer txtSelectColor;
    boolean txtBold;
    boolean txtSelectBold;
    int gravity;
    boolean fixed;
    boolean indicatorEnable;
    float txtSelectScale = 1f;
    int txtSizeUnit;
    Float txtSize;
    boolean supportBtnSetting;

    public static SmartInfoTabStyle obtain() {
        return new SmartInfoTabStyle();
    }

    public SmartInfoTabStyle setTabBackgroundDrawable(Drawable background) {
        this.background = background;
        return this;
    }

    public SmartInfoTabStyle setTabTxtColor(Integer color) {
        this.txtColor = color;
        return this;
    }

    public SmartInfoTabStyle setTabTxtSelectColor(Integer color) {
        this.txtSelectColor = color;
        return this;
    }

    public SmartInfoTabStyle setTabTxtBold(boolean bold) {
        this.txtBold = bold;
        return this;
    }

    public SmartInfoTabStyle setTabTxtSelectBold(boolean bold) {
        this.txtSelectBold = bold;
        return this;
    }

    public SmartInfoTabStyle setTabGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SmartInfoTabStyle setTabFixed(boolean fixed) {
        this.fixed = fixed;
        return this;
    }

    public SmartInfoTabStyle setIndicatorEnable(boolean enable) {
        this.indicatorEnable = enable;
        return this;
    }

    public SmartInfoTabStyle setTabTxtSelectScale(float scale) {
        this.txtSelectScale = scale;
        return this;
    }

    public SmartInfoTabStyle setTabTxtSize(int unit, Float size) {
        this.txtSizeUnit = unit;
        this.txtSize = size;
        return this;
    }

    public SmartInfoTabStyle setSupportBtnSetting(boolean support) {
        this.supportBtnSetting = support;
        return this;
    }

    /** Gives a tab label the selected look. */
    public void applySelected(TextView tab) {
        if (background != null) {
            tab.setBackground(background);
        }
        if (txtSelectColor != null) {
            tab.setTextColor(txtSelectColor);
        }
        if (txtSize != null) {
            tab.setTextSize(txtSizeUnit, txtSize * txtSelectScale);
        }
        tab.setTypeface(txtSelectBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}

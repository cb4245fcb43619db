// Stand-in for the maker's info-stream SDK (not available): the settings a caller hands to
// SmartInfoStream.inflateView.
package com.smart.system.infostream;

public class SmartInfoWidgetParams {
    boolean darkStyle;
    String posId;
    boolean supportAdPadding;
    int imageCornerRadius;
    int titleSizeUnit;
    Float titleSize;
    int labelSizeUnit;
    Float labelSize;
    int dividerStyle;
    SmartInfoTabStyle tabStyle;

    public static SmartInfoWidgetParams obtain() {
        return new SmartInfoWidgetParams();
    }

    public SmartInfoWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    public SmartInfoWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public SmartInfoWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    public SmartInfoWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }

    public SmartInfoWidgetParams setTextSizeTitle(int unit, Float size) {
        this.titleSizeUnit = unit;
        this.titleSize = size;
        return this;
    }

    public SmartInfoWidgetParams setTextSizeLabel(int unit, Float size) {
        this.labelSizeUnit = unit;
        this.labelSize = size;
        return this;
    }

    public SmartInfoWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    public SmartInfoWidgetParams setTabStyle(SmartInfoTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public String getPosId() {
        return posId;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    public SmartInfoTabStyle getTabStyle() {
        return tabStyle;
    }
}

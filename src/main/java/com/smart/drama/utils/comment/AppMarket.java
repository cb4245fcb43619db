/*
 * App stores as constants, each carrying a string value equal to its own name, which getValue
 * returns.
 */
package com.smart.drama.utils.comment;

public enum AppMarket {
    OPPO("OPPO"),
    YingYongBao("YingYongBao"),
    Gionee("Gionee"),
    VIVO("VIVO"),
    None("None"),
    XiaoMi("XiaoMi"),
    HuaWei("HuaWei");

    private final String value;

    AppMarket(String val) {
        value = val;
    }

    public String getValue() {
        return value;
    }

}

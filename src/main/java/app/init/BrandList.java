/*
 * A public constant array of four brand-name strings.
 */
package app.init;

public final class BrandList {
    public static final String[] brandNames = {
            "OPPO",
            "VIVO",
            "XiaoMi",
            "HuaWei",
    };
}

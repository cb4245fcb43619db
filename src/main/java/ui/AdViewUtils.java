package ui;

import android.view.View;
import android.view.ViewGroup;

import util.DensityUtil;

public class AdViewUtils {

    /** Moves child from any old parent into parent and lifts it to translation z. */
    public static void addView(ViewGroup parent, View child, ViewGroup.LayoutParams lp, int z) {
        DensityUtil.removeFromParent(child);
        parent.addView(child, lp);
        child.setTranslationZ(z);
    }
}

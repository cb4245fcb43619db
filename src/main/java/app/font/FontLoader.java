/*
 * Loads font families from the app's assets and returns styled Typeface objects, caching at two
 * levels. getTypeface first checks a cache keyed by family and style. On a miss, loadFromAssets
 * supplies the unstyled family Typeface from its own per-name cache, applyStyle derives the bold
 * or italic variant, and the result is stored under a new key. Both caches are plain HashMaps that
 * last as long as the loader.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import app.model.FontKey;

import app.debug.WarningLogger;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {

    /**
     * Reused lookup key, overwritten on each getTypeface call so that a cache hit allocates
     * nothing.
     */
    private final FontKey<String> keyCache = new FontKey<>();
    private final Map<FontKey<String>, Typeface> typefaceByKey = new HashMap<>();
    private final Map<String, Typeface> typefaceByName = new HashMap<>();
    private String extension = ".ttf";
    /**
     * Taken from the hosting View's context; stays null when the callback is not a View.
     */
    private final AssetManager assets;
    public FontLoader(Drawable.Callback drawable, @Nullable com.airbnb.lottie.FontAssetDelegate delegate) {
        if (!(drawable instanceof View)) {
            WarningLogger.warn("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) drawable).getContext().getAssets();

    }

    private Typeface loadFromAssets(String name) {
        // Keyed by family name alone, so every style of one family starts from the same loaded
        // base Typeface.
        Typeface typeface = typefaceByName.get(name);
        if (typeface != null) {
            return typeface;
        }
        // For example, name "Roboto" resolves to the asset path "fonts/Roboto.ttf".
        String path = "fonts/" + name + extension;
        typeface = Typeface.createFromAsset(assets, path);

        typefaceByName.put(name, typeface);
        return typeface;
    }


    private Typeface applyStyle(Typeface typeface, String style) {
        // Matching is a case-sensitive substring search, so "BoldItalic" gives BOLD_ITALIC while
        // "bold" or "Regular" gives NORMAL.
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");

        int styleInt = 0;
        if (isItalic && isBold) {
            styleInt = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            styleInt = Typeface.ITALIC;
        } else if (isBold) {
            styleInt = Typeface.BOLD;
        } else {
            styleInt = Typeface.NORMAL;
        }

        // Skips Typeface.create when the base already has the requested style, returning the
        // cached base instance itself.
        if (typeface.getStyle() == styleInt) {
            return typeface;
        }

        return Typeface.create(typeface, styleInt);
    }

    public Typeface getTypeface(String fontFamily, String style) {
        keyCache.set(fontFamily, style);
        Typeface typeface = typefaceByKey.get(keyCache);
        if (typeface != null) {
            return typeface;
        }

        Typeface specifiedTypeface = loadFromAssets(fontFamily);
        specifiedTypeface = applyStyle(specifiedTypeface, style);

        // Stores under a fresh key because the next call overwrites keyCache; storing keyCache
        // itself would change the key held inside the map.
        typefaceByKey.put(new FontKey<>(fontFamily, style), specifiedTypeface);
        return specifiedTypeface;
    }

    public void setDelegate(@Nullable com.airbnb.lottie.FontAssetDelegate delegate) {

    }
}

/*
 * Blurs a bitmap with RenderScript's intrinsic blur and writes the result back into the same
 * bitmap object. Each call creates its own RenderScript context and destroys it in finally,
 * whether the blur succeeds or throws.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blur through RenderScript's intrinsic blur, in place. Any failure comes out as
 * RSRuntimeException, on which the caller uses FastBlur.
 */
public class RenderScriptBlur {

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output allocation takes the input's type, so it has the same dimensions and
            // pixel element as the bitmap.
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // The intrinsic accepts radii up to 25.
            blur.setRadius(Math.min(Math.max(radius, 1), 25));
            blur.forEach(output);
            // Copying into the caller's bitmap is why the returned object is the one passed in.
            output.copyTo(bitmap);
            return bitmap;
        } catch (RSRuntimeException e) {
            throw e;
        } catch (Throwable e) {
            // Any other throwable is rewrapped, so callers need to catch only one exception type.
            throw new RSRuntimeException(e.toString());
        } finally {
            if (rs != null) {
                // Runs on every exit path, so no call leaves a RenderScript context behind.
                rs.destroy();
            }
        }
    }
}

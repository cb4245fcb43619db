/*
 * Glide bitmap transformation that shrinks the source image by sampleSize and blurs the smaller
 * copy with the given radius. transform draws the source onto a scaled canvas, then tries the
 * RenderScript blur. It falls back to FastBlur when RenderScript throws or the platform is older
 * than API 18. equals, hashCode and updateDiskCacheKey all depend only on radius and sampleSize,
 * so two instances with the same settings share cache entries.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import blur.FastBlur;
import blur.RenderScriptBlur;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private static Charset charset = Charset.forName("UTF-8");
    /**
     * These bytes, followed by radius and sampleSize, form the disk cache key. The key, equals
     * and hashCode all include radius and sampleSize, so each setting has its own cache identity.
     */
    private static final byte[] cacheKeyBytes = "com.example.glidetest.BlurTransformation".getBytes(charset);
    /**
     * Blur radius, handed unchanged to whichever blur routine runs.
     */
    private int radius;
    /**
     * Downscale divisor; it must be nonzero, because transform divides the source size by it.
     */
    private int sampleSize;
    /**
     * The application context, not the caller's context, is what RenderScriptBlur receives.
     */
    private Context appContext;
    /**
     * Pool that supplies the downscaled target bitmap; it is the pool given to the constructor,
     * not the one Glide passes into transform.
     */
    private BitmapPool bitmapPool;
    /**
     * Default used by the one-argument constructor.
     */
    private static int defaultRadius = 25;
    private static int defaultSampleSize = 1; //先不缩小

    public BlurTransformation(Context context) {
        // Uses Glide's shared pool for this context and the default radius and sample size.
        this(context, Glide.get(context).getBitmapPool(), defaultRadius, defaultSampleSize);
    }

    public BlurTransformation(Context context,
                              BitmapPool bitmapPool,
                              int radius, int sampleSize) {
        this.appContext = context.getApplicationContext();
        this.bitmapPool = bitmapPool;
        this.radius = radius;
        this.sampleSize = sampleSize;
    }

    @Override
    public boolean equals(Object o) {
        // Identity compares only radius and sampleSize; context and pool play no part.
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampleSize == sampleSize;
    }

    @Override
    public int hashCode() {
        // Mixes radius and sampleSize with the usual 31 multiplier, so instances that equals calls
        // equal also hash alike.
        return 31 * (31 * -1101041951 + radius) + sampleSize;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        //将原始图像缩小为原来的1/sampleSize，再对缩小后的图像做模糊
        int scaledWidth = toTransform.getWidth() / sampleSize;
        // Integer division truncates: a 1080 by 1921 source with sampleSize 2 gives a 540 by 960
        // target.
        int scaledHeight = toTransform.getHeight() / sampleSize;
        // Reuses a pooled ARGB_8888 bitmap of the target size when one is free, otherwise
        // allocates a new one.
        Bitmap sampleBitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (sampleBitmap == null) {
            sampleBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(sampleBitmap);
        // Scaling the canvas by 1/sampleSize makes the full-size source fit the smaller bitmap
        // when drawn at the origin.
        canvas.scale(1 / (float) sampleSize, 1 / (float) sampleSize);//缩小
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale rather than picking single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);//将原始图像bitmap在canvas上进行缩小

        Bitmap blurBitmap = null;
        // The RenderScript path is taken only from API 18 on; earlier versions go straight to
        // FastBlur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                blurBitmap = RenderScriptBlur.blur(appContext, sampleBitmap, radius);
            } catch (RSRuntimeException e) {
                // A RenderScript failure at runtime falls back to the same FastBlur call used on
                // old devices.
                blurBitmap = FastBlur.blur(sampleBitmap, radius, true);
            }
        } else {
            //设备版本低时使用备用模糊算法
            blurBitmap = FastBlur.blur(sampleBitmap, radius, true);
        }
        // Returns whatever bitmap the chosen blur produces; toTransform itself is only read.
        return blurBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        // Appends radius, then sampleSize, as two big-endian 4-byte ints. For example, radius 25
        // and sampleSize 1 add 00 00 00 19 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(sampleSize).array());
    }
}

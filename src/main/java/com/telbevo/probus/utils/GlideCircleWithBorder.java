/*
 * Crops the bitmap to its largest centred square and paints that square through a clamped shader
 * as a filled circle on a transparent bitmap from the pool. It then optionally strokes a border
 * just inside the circle's edge. The disk cache key, equals and hashCode all use both the width
 * and the colour, so Glide reuses a result only for matching settings.
 */
package com.telbevo.probus.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image to a circle and draws a border of the given width
 * (pixels, 0 = none) and colour around it.
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    private static final byte[] ID = "com.telbevo.probus.utils.GlideCircleWithBorder".getBytes(Charset.forName("UTF-8"));

    private final int borderWidth;
    private final int borderColor;

    public GlideCircleWithBorder(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output side is the shorter source side, and outWidth and outHeight are not used; for
        // example a 300x200 image gives a 200x200 circle.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the whole border inside the bitmap; for example size 100 and width 4 draw at radius
            // 48, covering 46 to 50.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, border);
        }
        canvas.setBitmap(null);
        // The cropped square goes back to the pool only when centerCrop made a new bitmap, and the
        // source bitmap is left to Glide.
        if (square != toTransform) pool.put(square);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Eight bytes follow the class ID: the width and then the colour as big-endian ints, so
        // instances with different settings get different cache keys.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleWithBorder && ((GlideCircleWithBorder) o).borderWidth == borderWidth
                && ((GlideCircleWithBorder) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * ID.length + borderWidth) + borderColor;
    }
}

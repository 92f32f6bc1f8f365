/*
 * Extends Glide's BitmapTransformation to give loaded images rounded corners. transform first
 * center-crops the source to the requested size. roundCrop then paints it through a shader onto a
 * same-size bitmap clipped to a rounded rectangle. The corner radius is set once in the
 * constructor from a dp value.
 */
package com.dradevia.genearch.custom;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * glide加载圆角处理.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels.
     */
    private float radius = 0;


    public GlideRoundTransform() {
        // Defaults to a 4 dp radius.
        this(4);
    }

    public GlideRoundTransform(int dp) {
        // Converts dp to pixels using the system display density; for example, density 2.0 with 4
        // dp gives an 8 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final output size, not the source
        // size.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source){
        // Passes a null crop result straight through.
        if (source == null){
            return null;
        }
        // Reuses a pooled bitmap when one fits. ARGB_8888 keeps an alpha channel so the corners
        // outside the rounded shape can stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null){
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the shape with the source pixels. CLAMP never takes effect because the
        // rectangle matches the bitmap size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Draws only inside the rounded rectangle, so the source shows there and the corners are
        // left undrawn.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return  result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}

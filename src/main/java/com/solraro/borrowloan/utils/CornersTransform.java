/*
 * Glide bitmap step that copies a picture into a new bitmap of the same size with its corners cut
 * to circular arcs. The constructor converts the dp radius to pixels once. transform paints the
 * source through a shader onto a rounded rectangle. getId gives Glide a cache key that includes
 * that radius.
 */
package com.solraro.borrowloan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the corners of the loaded picture. The radius is given in dp.
 */
public class CornersTransform extends BitmapTransformation {
    /**
     * Corner radius in whole pixels, already converted, so 8dp on a density-2 screen is stored as
     * 16.
     */
    private float radius;

    public CornersTransform(Context context, float radius) {
        super(context);
        this.radius = DensityUtils.dp2px(context, radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) return null;
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling maps the source pixel for pixel onto the same-sized result, so the round
        // rect shows the whole picture with only the corners cut.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius in the key keeps Glide from mixing up bitmaps cut with other radii; 16.0 and
        // 24.0 px give different ids.
        return getClass().getName() + radius;
    }
}

/*
 * Builds a vertical shaded rectangle drawable once and serves it from a static cache afterwards.
 * Its twelve colours share the RGB of shaderColor, and their alpha rises along a cubic curve from
 * fully transparent at the top to the full alpha of shaderColor at the bottom. The shader factory
 * turns these colours into a LinearGradient scaled to whatever bounds the drawable is given.
 */
package com.mivorio.dev700274.app744542;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawableCache {

    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getGradientDrawable() {
        // Only this one key is ever stored, so the cache holds at most one entry even though its
        // capacity is ten.
        final int cacheKey = 0xa50001c4;

        Drawable diffuseDrawable = drawableCache.get(cacheKey);

        if (diffuseDrawable == null) {

            final float startX = 0;
            final float startY = 0;
            final float endX = 0;
            final float endY = 1.0f;

            final int shaderColor = 0xe5000000;
            final float powerStart = 3;
            final float alpha = Color.alpha(shaderColor);
            final int steps = Math.max(12, 2);

            final PaintDrawable paintDrawable = new PaintDrawable();
            diffuseDrawable = paintDrawable;
            paintDrawable.setShape(new RectShape());
            final int[] colors = new int[steps];
            final int red = Color.red(shaderColor);
            final int green = Color.green(shaderColor);
            final int blue = Color.blue(shaderColor);
            for (int i = 0; i < steps; ++i) {
                // fractAlpha runs from 0 to 1 and is then cubed. For example, i = 6 gives (6/11)^3
                // ≈ 0.162 of the full alpha, so the shade stays faint until near the bottom.
                final float fractAlpha = i / (steps - 1.0f);
                colors[i] = Color.argb((int) (alpha * Math.max(0.0f, Math.min(1.0f, (float) Math.pow(fractAlpha, powerStart)))),
                        red, green, blue);
            }
            paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                public Shader resize(int width, int height) {
                    return new LinearGradient(startX * width, startY * height,
                            endX * width, endY * height,
                            colors,
                            null,
                            Shader.TileMode.CLAMP);
                }
            });


            drawableCache.put(cacheKey, diffuseDrawable);

        }

        return diffuseDrawable;
    }
}

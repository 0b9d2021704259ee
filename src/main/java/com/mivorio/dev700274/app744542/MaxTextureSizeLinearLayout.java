/*
 * Reads the canvas's maximum bitmap width and height into BitmapSampler on its first
 * hardware-accelerated draw, then stops drawing itself.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Needed so onDraw is called at all, since layouts skip drawing by default.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                canvas.isHardwareAccelerated()) {
        	BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
        	BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
        }

        // After the first draw, later frames skip onDraw, so the limits are read only once.
        setWillNotDraw(true);
    }
}

/*
 * Glide target that hands a loaded Palette to a PaletteCallback instead of to a view. Through the
 * public constructor both dimensions are SIZE_ORIGINAL, which getSize reports straight back, so
 * the load is requested at the source's own size. The load-started and load-failed hooks add
 * nothing beyond the base class.
 */
package com.mivorio.dev700274.app744542;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {

    /**
     * Not final; when it is null, a ready palette is dropped silently.
     */
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        // Both sides get SIZE_ORIGINAL; the size check below must accept it, and its message
        // names the accepted values.
        this(callback, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
    }

    private PaletteTarget(PaletteCallback callback, int size) {
        this(callback, size, size);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {

        // The resource must be a Palette; anything else throws ClassCastException before the
        // callback is reached.
        android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
        if (this.callback != null) {
            this.callback.onPaletteReady(palette);
        }

    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        // Fails before calling back when a dimension is neither positive nor SIZE_ORIGINAL.
        if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(width, height);
    }
}

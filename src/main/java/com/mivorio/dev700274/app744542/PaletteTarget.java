package com.mivorio.dev700274.app744542;

import android.graphics.drawable.Drawable;

/**
 * Hands the decoded palette to a PaletteCallback; a null callback drops it.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {

    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        // Both sides get Integer.MIN_VALUE; the size check below must accept it, and its message
        // names the accepted values.
        this(callback, Integer.MIN_VALUE);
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
    public void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {

        // Unchecked cast; the load must produce this palette type or a ClassCastException follows.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (this.callback != null) {
            this.callback.onPaletteReady(palette);
        }

    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public void a(com.bumptech.glide.f.b.g cb) {
        // Invalid dimensions throw at once instead of reaching cb.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.a(width, height);
    }
}

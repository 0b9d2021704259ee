package com.mivorio.dev700274.app744542;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Takes either image data or a stream written by PaletteEncoder, told apart by the first byte, and
 * returns the palette result.
 */
public class PaletteDecoder implements com.bumptech.glide.load.e {

    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;

    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
                          com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        com.bumptech.glide.load.b.l<android.support.v7.d.b> result;

        // Peeking needs mark and reset; the buffered wrapper supplies them, and a mark limit of 1
        // covers the single byte read.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        source.mark(1);

        // End of stream gives -1, which is treated as image data.
        final int firstByte = source.read();

        // A leading zero byte marks a cached palette; anything else is image data
        boolean bitmapFlag = (firstByte != 0);
        // The marker stays in the stream; the cached branch reads it again.
        source.reset();

        if (bitmapFlag) {

            com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(source, width, height);
            try {
                // Built from the decoded bitmap with the eight PaletteFilters targets passed in
                // order.
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmapResource.a())
                        .a()
                        .a(PaletteFilters.FIRST_TARGET)
                        .a(PaletteFilters.SECOND_TARGET)
                        .a(PaletteFilters.THIRD_TARGET)
                        .a(PaletteFilters.FOURTH_TARGET)
                        .a(PaletteFilters.FIFTH_TARGET)
                        .a(PaletteFilters.SIXTH_TARGET)
                        .a(PaletteFilters.SEVENTH_TARGET)
                        .a(PaletteFilters.EIGHTH_TARGET)
                        .b();
                // When the first build's list is empty, the same builder is rebuilt with its a
                // list cleared first.
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmapResource.a())
                            .a()
                            .a(PaletteFilters.FIRST_TARGET)
                            .a(PaletteFilters.SECOND_TARGET)
                            .a(PaletteFilters.THIRD_TARGET)
                            .a(PaletteFilters.FOURTH_TARGET)
                            .a(PaletteFilters.FIFTH_TARGET)
                            .a(PaletteFilters.SIXTH_TARGET)
                            .a(PaletteFilters.SEVENTH_TARGET)
                            .a(PaletteFilters.EIGHTH_TARGET);
                    builder.a.clear();
                    palette = builder.b();
                }
                result = new c_2<android.support.v7.d.b>(palette);
            } finally {
                // Releases the bitmap even when building the palette throws.
                bitmapResource.c();
            }
        } else {

            // Consumes the 0 marker written by PaletteEncoder so paletteDecoder sees only its own
            // data.
            int paletteFlag = source.read();
            if (paletteFlag != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            result = paletteDecoder.a(source, width, height);
        }
        return result;
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return this.decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String a() {
        return PaletteDecoder.class.getSimpleName();
    }
}

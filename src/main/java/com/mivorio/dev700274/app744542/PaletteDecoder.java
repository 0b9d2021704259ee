/*
 * Glide decoder that turns an input stream into a Palette by peeking at its first byte. A zero
 * byte, as PaletteEncoder writes, means the rest is an encoded palette, which goes to
 * paletteDecoder after the marker is consumed. Any other byte means image data: bitmapDecoder
 * turns it into a bitmap, and a palette with the eight PaletteFilters targets is generated from
 * that bitmap. Width and height pass unchanged to whichever delegate runs.
 */
package com.mivorio.dev700274.app744542;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {

    /**
     * Reads the bytes that follow the zero marker.
     */
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;

    /**
     * Decodes the stream when it does not start with the marker.
     */
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
                          com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> result;

        if (!source.markSupported()) {
            // Peeking needs mark and reset, and wrapping the source in a BufferedInputStream
            // provides them when it lacks them.
            source = new BufferedInputStream(source);
        }

        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // A read limit of 1 covers exactly the one peeked byte, so reset() rewinds to the start.
        source.mark(1);

        // An empty stream reads -1, which is not zero, so it takes the bitmap path.
        final int firstByte = source.read();

        // A leading zero byte marks a cached palette; anything else is image data
        boolean bitmapFlag = (firstByte != 0);
        source.reset();

        if (bitmapFlag) {

            // The finally block recycles this resource whether palette generation succeeds or
            // throws.
            com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
            try {
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                        .clearTargets()
                        .addTarget(PaletteFilters.FIRST_TARGET)
                        .addTarget(PaletteFilters.SECOND_TARGET)
                        .addTarget(PaletteFilters.THIRD_TARGET)
                        .addTarget(PaletteFilters.FOURTH_TARGET)
                        .addTarget(PaletteFilters.FIFTH_TARGET)
                        .addTarget(PaletteFilters.SIXTH_TARGET)
                        .addTarget(PaletteFilters.SEVENTH_TARGET)
                        .addTarget(PaletteFilters.EIGHTH_TARGET)
                        .generate();
                // When the first build has no swatches, it is rebuilt with the default filters
                // cleared first.
                if (palette.getSwatches().isEmpty()) {
                    android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                            .clearTargets()
                            .addTarget(PaletteFilters.FIRST_TARGET)
                            .addTarget(PaletteFilters.SECOND_TARGET)
                            .addTarget(PaletteFilters.THIRD_TARGET)
                            .addTarget(PaletteFilters.FOURTH_TARGET)
                            .addTarget(PaletteFilters.FIFTH_TARGET)
                            .addTarget(PaletteFilters.SIXTH_TARGET)
                            .addTarget(PaletteFilters.SEVENTH_TARGET)
                            .addTarget(PaletteFilters.EIGHTH_TARGET);
                    // Only the filters differ from the first build, so swatches that the default
                    // filters rejected can now be kept.
                    builder.clearFilters();
                    palette = builder.generate();
                }
                result = new SimpleResource<android.support.v7.graphics.Palette>(palette);
            } finally {
                bitmapResource.recycle();
            }
        } else {

            // Consumes the marker so that paletteDecoder starts at the payload. After the peek
            // above, this byte is the zero already seen.
            int paletteFlag = source.read();
            if (paletteFlag != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            result = paletteDecoder.decode(source, width, height);
        }
        return result;
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        // The raw interface passes an Object, so anything other than an InputStream throws
        // ClassCastException here.
        return this.decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String getId() {
        return PaletteDecoder.class.getSimpleName();
    }
}

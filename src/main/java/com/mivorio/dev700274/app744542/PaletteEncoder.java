/*
 * Glide encoder that writes a single zero byte and then lets paletteEncoder write the palette.
 * This produces the layout that PaletteDecoder recognises by its leading zero.
 */
package com.mivorio.dev700274.app744542;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {

    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        boolean success = false;
        try {
            os.write(0);
            // The result is the delegate's own. An IOException from the marker write or from the
            // delegate makes it false, possibly after some bytes were already written.
            success = paletteEncoder.encode(data, os);
        } catch (IOException ignored) {
        }
        return success;
    }

    @Override
    public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        return this.encodePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }
}

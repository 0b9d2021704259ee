/*
 * Glide encoder that wraps the palette in a PaletteHolder and writes it with Java serialization,
 * in the form PaletteSerializedDecoder reads back.
 */
package com.mivorio.dev700274.app744542;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteSerializedEncoder implements com.bumptech.glide.load.ResourceEncoder {

    private static boolean serializePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        PaletteHolder holder = new PaletteHolder(data.get());
        // Stays false on any IOException, possibly after partial output.
        boolean success = false;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(holder);
            // flush pushes the object stream's buffered data into os. The stream is not closed, so
            // os stays open for the caller.
            oos.flush();
            success = true;
        } catch (IOException ignored) {
        }
        return success;
    }

    @Override
    public final String getId() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        return serializePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }
}

package com.mivorio.dev700274.app744542;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Stores data as a serialized PaletteHolder for PaletteSerializedDecoder to read back.
 */
public class PaletteSerializedEncoder implements com.bumptech.glide.load.f {

    private static boolean serializePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        PaletteHolder holder = new PaletteHolder(data.a());
        boolean success = false;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(holder);
            // Flushes buffered object data into os without closing it, so os stays with its owner;
            // failure returns false.
            oos.flush();
            success = true;
        } catch (IOException ignored) {
        }
        return success;
    }

    @Override
    public final String a() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream os) {
        return serializePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
    }
}

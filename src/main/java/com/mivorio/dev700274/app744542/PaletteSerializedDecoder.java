package com.mivorio.dev700274.app744542;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads back a PaletteHolder written by PaletteSerializedEncoder through Java serialization.
 */
public class PaletteSerializedDecoder implements com.bumptech.glide.load.e {

    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> deserializePalette(InputStream is) throws IOException {
        PaletteHolder holder;
        // Any failure, including a stream holding another type, becomes an IOException carrying
        // the cause.
        try {
            ObjectInputStream ois = new ObjectInputStream(is);
            holder = (PaletteHolder) ois.readObject();
            return new c_2<android.support.v7.d.b>(holder.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return deserializePalette((InputStream) source);
    }

    @Override
    public final String a() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }
}

/*
 * Glide decoder that reads a PaletteHolder from the stream with Java serialization and returns its
 * rebuilt Palette. Width and height are ignored.
 */
package com.mivorio.dev700274.app744542;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteSerializedDecoder implements com.bumptech.glide.load.ResourceDecoder {

    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> deserializePalette(InputStream is) throws IOException {
        PaletteHolder holder;
        try {
            ObjectInputStream ois = new ObjectInputStream(is);
            holder = (PaletteHolder) ois.readObject();
            return new SimpleResource<android.support.v7.graphics.Palette>(holder.palette);
        } catch (Exception e) {
            // Any failure, including an unknown class or a failed cast to PaletteHolder, is
            // rethrown as an IOException that carries the cause.
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        // Casting the raw source happens outside the catch above, so a non-InputStream fails with
        // ClassCastException.
        return deserializePalette((InputStream) source);
    }

    @Override
    public final String getId() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }
}

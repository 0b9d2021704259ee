/*
 * Round-trips a palette through the Glide codec pair. PaletteDecoder builds a palette from image
 * bytes, and PaletteEncoder writes it for the disk cache. Decoding those cached bytes must restore
 * the same targets, the same swatches and the same title swatch. A second test feeds a cache entry
 * with nothing after its marker and expects a clear IOException.
 */
package com.mivorio.dev700274.app744542;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteCodecTest {

    /**
     * Built the same way as in PhotoViewerFragment, so the test covers the decoder set-up the
     * viewer uses.
     */
    private final PaletteDecoder decoder = new PaletteDecoder(new PaletteSerializedDecoder(),
            new StreamBitmapDecoder(RuntimeEnvironment.getApplication()));

    private Palette decode(byte[] data) throws IOException {
        Resource<Palette> resource = decoder.decode(new ByteArrayInputStream(data), 100, 100);
        return resource.get();
    }

    @Test
    public void paletteFromImageSurvivesTheDiskCacheRoundTrip() throws IOException {
        // A dark background with a 20x20 light red square in the middle: 400 of the 1600 pixels.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x26, 0x32, 0x38));
        for (int x = 10; x < 30; x++) {
            for (int y = 10; y < 30; y++) {
                bitmap.setPixel(x, y, Color.rgb(0xFF, 0x7F, 0x7F));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Palette fromImage = decode(png.toByteArray());
        // The decoded palette carries the app's targets, not just the library defaults.
        assertTrue(fromImage.getTargets().contains(PaletteFilters.FIRST_TARGET));
        // The light red square is the light vibrant swatch (the quantizer keeps 5 bits a channel).
        assertEquals(0xF8, Color.red(fromImage.getSwatchForTarget(PaletteFilters.FIRST_TARGET).getRgb()));

        ByteArrayOutputStream cached = new ByteArrayOutputStream();
        assertTrue(new PaletteEncoder(new PaletteSerializedEncoder()).encode(new SimpleResource<>(fromImage), cached));
        // The encoded form starts with a zero byte, which tells the decoder it holds a serialized
        // palette rather than an image.
        assertEquals(0, cached.toByteArray()[0]);
        Palette fromCache = decode(cached.toByteArray());

        // The targets, every swatch's colour and population, and the first target's pick must all
        // match after the round trip.
        assertEquals(fromImage.getTargets(), fromCache.getTargets());
        assertEquals(fromImage.getSwatches().size(), fromCache.getSwatches().size());
        for (int i = 0; i < fromImage.getSwatches().size(); i++) {
            assertEquals(fromImage.getSwatches().get(i).getRgb(), fromCache.getSwatches().get(i).getRgb());
            assertEquals(fromImage.getSwatches().get(i).getPopulation(), fromCache.getSwatches().get(i).getPopulation());
        }
        assertEquals(fromImage.getSwatchForTarget(PaletteFilters.FIRST_TARGET).getRgb(),
                fromCache.getSwatchForTarget(PaletteFilters.FIRST_TARGET).getRgb());
    }

    @Test
    public void cachedEntryWithoutAPaletteAfterItsMarkerIsRefused() {
        try {
            // The leading 0 sends the decoder down the cached-palette path, and the three bytes
            // after it can't be read as a palette.
            decode(new byte[]{0, 1, 2, 3});
            fail();
        } catch (IOException expected) {
            assertEquals("Cannot read palette", expected.getMessage());
        }
    }
}

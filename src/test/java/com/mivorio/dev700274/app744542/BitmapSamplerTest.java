/*
 * Checks BitmapSampler's power-of-two downsampling on a blank PNG, with and without a width limit
 * set on its static fields.
 */
package com.mivorio.dev700274.app744542;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapSamplerTest {

    @After
    public void resetLimits() {
        // The limits are static and would carry into later tests; 0 puts them back.
        BitmapSampler.maxWidth = 0;
        BitmapSampler.maxHeight = 0;
    }

    private static int sampledWidth(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Only the width is measured; the 10-pixel height never constrains the sample size.
        return BitmapSampler.decodeSampledBitmap(new ByteArrayInputStream(png.toByteArray())).getWidth();
    }

    @Test
    public void sampleSizeDoublesUntilTheImageFitsTheLimit() {
        // 3000 halves to 1500 and then to 750, the first width that fits the default size.
        assertEquals(750, sampledWidth(3000, 10));

        // A texture limit below 1024 replaces the requested size.
        BitmapSampler.maxWidth = 500;
        // At a limit of 500, 750 is still too wide, so the sample size reaches 8: 3000 / 8 = 375.
        assertEquals(375, sampledWidth(3000, 10));
    }
}

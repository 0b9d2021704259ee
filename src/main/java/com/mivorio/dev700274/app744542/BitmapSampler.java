package com.mivorio.dev700274.app744542;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {

    /**
     * Shared by all callers; zero or negative means the 1024 default.
     */
    static int maxWidth = 0;
    static int maxHeight = 0;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        final int limitWidth = (BitmapSampler.maxWidth > 0 ? BitmapSampler.maxWidth : 1024);
        final int limitHeight = (BitmapSampler.maxHeight > 0 ? BitmapSampler.maxHeight : 1024);

        // Configured limits below 1024 replace the requested size
        if (1024 > limitWidth) {
            reqWidth = limitWidth;
        }
        if (1024 > limitHeight) {
            reqHeight = limitHeight;
        }

        // Double the sample size until both dimensions fit the requested size
        int inSampleSize = 1;
        // Example: a 3000 px wide image with maxWidth 500 gives 3000, 1500, 750 at sizes 1, 2, 4,
        // so the result is 8 (375 px). Sizes are always powers of two.
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(InputStream is) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the header and returns no bitmap, but still consumes the stream.
        BitmapFactory.decodeStream(is, null, options);

        // Calculate inSampleSize
        options.inSampleSize = BitmapSampler.calculateInSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        try {
            // The second decode needs the stream back at its start; callers must pass a stream
            // whose reset returns there.
            is.reset();
        } catch (IOException ignored) {
        }

        return BitmapFactory.decodeStream(is, null, options);
    }
}

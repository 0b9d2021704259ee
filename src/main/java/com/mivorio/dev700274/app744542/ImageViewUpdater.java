/*
 * Bitmap callback that puts a loaded drawable into a softly referenced ImageView only if the
 * view's tag still names this request. It then clears the tag, so later callbacks for that view do
 * nothing.
 */
package com.mivorio.dev700274.app744542;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewUpdater implements ImageCache.BitmapCallback {

    private final SoftReference<ImageView> imageViewRef;
    private final String expectedTag;

    public ImageViewUpdater(ImageView imageView, String expectedTag) {
        imageViewRef = new SoftReference<ImageView>(imageView);
        this.expectedTag = expectedTag;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable bitmapDrawable) {
        final ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            final Object tag = imageView.getTag();
            if ((tag != null) && (tag instanceof String)) {
                final String assignedId = (String) tag;
                // Case is ignored, so a tag "Img1" accepts expectedTag "img1". A view retagged for
                // another image is left as it is.
                if ((assignedId == null) || (assignedId.equalsIgnoreCase(expectedTag))) {
                    imageView.setImageDrawable(bitmapDrawable);
                    imageView.setTag(null);
                }
            }
        }
    }
}

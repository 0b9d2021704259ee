/*
 * Applies a loaded drawable to a PhotoView the same way ImageViewUpdater does for a plain
 * ImageView. The drawable is set only while the view's String tag equals expectedTag, ignoring
 * case, and the tag is then cleared.
 */
package com.mivorio.dev700274.app744542;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewUpdater implements ImageCache.BitmapCallback {

    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewUpdater(PhotoView view, String expectedTag) {
        viewRef = new SoftReference<>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable bitmapDrawable) {
        // A soft reference may be cleared under memory pressure, and the callback then does
        // nothing.
        final PhotoView imageView = viewRef.get();
        if (imageView != null) {
            final Object tag = imageView.getTag();
            if ((tag != null) && (tag instanceof String)) {
                final String assignedId = (String) tag;
                if ((assignedId == null) || (assignedId.equalsIgnoreCase(expectedTag))) {
                    imageView.setImageDrawable(bitmapDrawable);
                    imageView.setTag(null);
                }
            }
        }
    }
}

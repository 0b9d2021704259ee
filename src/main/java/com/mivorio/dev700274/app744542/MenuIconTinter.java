/*
 * Tints a menu item's icon in place; a null item, or an item with no icon, is left unchanged.
 */
package com.mivorio.dev700274.app744542;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
                // mutate() keeps the tint off other users of the same icon drawable.
                android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), color);
                item.setIcon(drawable);
            }
        }
    }
}

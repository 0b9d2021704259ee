/*
 * Static wallpaper checks; the two per-device switches are fixed to false.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Build;
import android.widget.Toast;

/**
 * What this device allows when setting a wallpaper.
 */
final class WallpaperHelper {

    static boolean isWallpaperDisabled() {
        // Relies on the application singleton, so it needs MivorioApplication.onCreate to have run
        // first.
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        // Below API 24 neither check is called and the answer is false; from API 24 on, a device
        // that lacks wallpaper support or forbids setting it counts as disabled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !(manager.isWallpaperSupported() && manager.isSetWallpaperAllowed());
    }

    // Devices that need the "Set as" chooser even below API 9: none.
    static boolean supportsChooser() {
        return false;
    }

    // Devices that show a notice instead of setting the wallpaper directly: none.
    static boolean hasFallback() {
        return false;
    }

    static void runFallback(Activity activity) {
        Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    }
}

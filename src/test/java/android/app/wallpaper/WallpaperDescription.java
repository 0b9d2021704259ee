// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its members, and SDK 35's
// android-all lacks it, so WallpaperManager cannot load in a test without it. Nothing calls it.
package android.app.wallpaper;

/**
 * Declared under the platform's own package name so that the fully qualified reference resolves to
 * this class.
 */
public final class WallpaperDescription {
}

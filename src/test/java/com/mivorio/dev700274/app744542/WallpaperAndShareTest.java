/*
 * Tests the wallpaper and share actions of the grid and the photo viewer. Saving copies the
 * photo's asset byte for byte into a folder under the public Pictures directory, registers it with
 * a small MediaStore replacement and offers it through an ATTACH_DATA chooser. Further cases cover
 * the runtime permission flow with its rationale dialog, setting the wallpaper directly when no
 * chooser activity resolves, and sharing through the app's asset content provider. Grid positions
 * map to assets as 0 red_circle, 1 green_square and 3 amber_diamond.
 */
package com.mivorio.dev700274.app744542;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAndShareTest {

    /**
     * Shared by the helpers and the tests, which grant permissions on its shadow before the
     * activities run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * MediaStore as the app sees it on a device: it targets SDK 28, so it keeps legacy storage and
     * may insert rows by their file path (Robolectric's own fake follows scoped storage).
     */
    public static final class LegacyMediaStore extends ContentProvider {
        /**
         * A row's id is its index plus one: the first inserted path gets id 1, and a query for
         * that path returns _id 1. A path inserted twice gets a new id each time, but queries keep
         * returning the first one.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            // Only the first selection argument is read and it must be present; the selection
            // text, projection and sort order are ignored, and the argument is compared with
            // stored paths exactly.
            if (paths.contains(selectionArgs[0])) {
                cursor.addRow(new Object[]{paths.indexOf(selectionArgs[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString("_data"));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Delete and update change nothing and report zero affected rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void legacyMediaStore() {
        Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
    }

    private static File savedCopy(String name) {
        // Tests read back from the same folder and file names that the app writes.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "McQueen Wallpaper/" + name);
    }

    private static byte[] savedBytes(String name) throws Exception {
        return java.nio.file.Files.readAllBytes(savedCopy(name).toPath());
    }

    private byte[] asset(String name) throws Exception {
        // Saved copies are compared with these bytes, so the app must write the asset unchanged
        // rather than re-encode it.
        try (InputStream in = app.getAssets().open("Gallery128162/gallery_744542_700274_128162/" + name)) {
            return in.readAllBytes();
        }
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Fails unless the activity started was a chooser, then returns the intent wrapped inside
        // it.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Long-presses the grid cell at the position and returns the menu that it opens. */
    private static Menu longPress(Gallery128162 grid, int position) throws Exception {
        final RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        // Positions up to 3 are used, so the grid must have laid out all four cells first.
        Wait.until(() -> recycler.getChildCount() == 4);
        ContextMenuBuilder menu = new ContextMenuBuilder(grid);
        // Builds the menu a long press would open without a touch event, and the header check
        // confirms it is the photo menu.
        recycler.getChildAt(position).createContextMenu(menu);
        assertEquals("Photo", menu.getHeaderTitle().toString());
        return menu;
    }

    @Test
    public void viewerSetsTheCurrentPhotoThroughTheSetAsChooser() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The viewer is opened on position 1, whose asset green_square.jpg is what the saved copy
        // must match.
        Gallery128162_Content viewer = PhotoViewerTest.openViewer(1).get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);

        assertArrayEquals(asset("green_square.jpg"), savedBytes("wallpaper.jpg"));
        Intent attach = chosen(shadowOf(viewer).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // Only the prefix is checked: the id after it comes from LegacyMediaStore's insert.
        assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));
    }

    @Test
    public void gridWallpaperTakesTheNextFreeName() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        savedCopy("wallpaper.jpg").getParentFile().mkdirs();
        // An empty wallpaper.jpg takes the base name, and createNewFile returning true shows no
        // earlier copy existed, so the save must fall through to wallpaper1.jpg.
        assertTrue(savedCopy("wallpaper.jpg").createNewFile());
        Gallery128162 grid = Robolectric.buildActivity(Gallery128162.class).setup().get();

        Menu menu = longPress(grid, 3);
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
        grid.onContextItemSelected(menu.getItem(0));

        assertArrayEquals(asset("amber_diamond.jpg"), savedBytes("wallpaper1.jpg"));
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(shadowOf(grid).getNextStartedActivity()).getAction());
    }

    @Test
    public void withoutThePermissionTheWallpaperWaitsForTheGrant() throws Exception {
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Gallery128162 grid = Robolectric.buildActivity(Gallery128162.class).setup().get();
        // With the rationale flag set, the app shows its explanation dialog instead of asking for
        // the permission at once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission[0], true);
        grid.onContextItemSelected(longPress(grid, 0).getItem(0));

        // The rationale comes first, and its OK button asks for the permission.
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the button click posted to the main looper before the permission request is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(permission), Arrays.asList(shadowOf(grid).getLastRequestedPermission().requestedPermissions));
        // Robolectric records a permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(grid).getNextStartedActivity().getAction());
        assertFalse(savedCopy("wallpaper.jpg").exists());

        // A denial starts nothing and saves nothing, so the pending save must not run.
        grid.onRequestPermissionsResult(Gallery128162.REQUEST_PERMISSIONS_FILE_SAVE, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertFalse(savedCopy("wallpaper.jpg").exists());

        shadowOf(app).grantPermissions(permission);
        // Once granted, the pending save of position 0 goes ahead and takes wallpaper.jpg, since
        // no copy exists yet.
        grid.onRequestPermissionsResult(Gallery128162.REQUEST_PERMISSIONS_FILE_SAVE, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(asset("red_circle.jpg"), savedBytes("wallpaper.jpg"));
    }

    @Test
    public void withoutAChooserThePhotoIsSetDirectlyAndTheChangeIsToldOnce() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checking on, starting an intent that no activity resolves fails, so the
        // chooser cannot open and the app sets the wallpaper itself.
        shadowOf(app).checkActivities(true);
        Gallery128162_Content viewer = PhotoViewerTest.openViewer(2).get();
        // A long press on the photo opens the viewer's context menu.
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        PhotoViewerTest.page(viewer, 2).findViewById(R.id.photo).createContextMenu(menu);
        viewer.onContextItemSelected(menu.getItem(0));
        // The system wallpaper bitmap being set shows the direct path ran.
        assertTrue(shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM) != null);

        viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // A second change broadcast must not raise a second toast, so the count stays at 1.
        viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void gridSharesThePhotoThroughTheAssetProvider() throws Exception {
        Gallery128162 grid = Robolectric.buildActivity(Gallery128162.class).setup().get();
        Menu menu = longPress(grid, 1);
        assertEquals("Share", menu.getItem(1).getTitle().toString());
        // No storage permission is granted here, since sharing reads the asset through the
        // provider rather than a saved copy.
        grid.onContextItemSelected(menu.getItem(1));

        Intent send = chosen(shadowOf(grid).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The authority is the provider's class name under the app package, and the path is the
        // asset path, so the photo at position 1 is streamed straight from assets.
        assertEquals(Uri.parse("content://com.mivorio.dev700274.app744542.provider.FileAssetProvider/Gallery128162/gallery_744542_700274_128162/green_square.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

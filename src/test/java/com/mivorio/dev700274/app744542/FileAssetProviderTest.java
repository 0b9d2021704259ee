/*
 * Uses the app's content provider through a ContentResolver, as another app would. It covers the
 * MIME type, the metadata query, a raw open and a typed open of a bundled photo, and the behaviour
 * for a missing path. The expected bytes are read straight from the assets, so the provider must
 * serve each asset unchanged.
 */
package com.mivorio.dev700274.app744542;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {

    /**
     * The provider authority followed by an asset path; the part after the slash is the asset path
     * itself.
     */
    private static final String BASE = "content://com.mivorio.dev700274.app744542.provider.FileAssetProvider/";
    private static final String PHOTO = "Gallery128162/gallery_744542_700274_128162/blue_triangle.jpg";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void otherAppsCanQueryAndOpenAPhoto() throws Exception {
        Uri uri = Uri.parse(BASE + PHOTO);
        byte[] expected;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTO)) {
            expected = in.readAllBytes();
        }
        assertEquals("image/jpeg", resolver.getType(uri));

        // A query with a null projection still has to return a row with the name, size and
        // mime_type columns.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The display name is the photo's last path segment.
            assertEquals("blue_triangle.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size must equal the asset's exact byte count.
            assertEquals(expected.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
             InputStream in = fd.createInputStream()) {
            assertArrayEquals(expected, in.readAllBytes());
        }
        try (AssetFileDescriptor fd = resolver.openTypedAssetFileDescriptor(uri, "image/*", null)) {
            assertEquals(expected.length, fd.getLength());
        }
    }

    @Test
    public void aMissingPhotoIsNotFoundAndNamed() throws Exception {
        Uri missing = Uri.parse(BASE + "Gallery128162/missing.jpg");
        try {
            // Opening must throw FileNotFoundException, and its message must name the full URI.
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException expected) {
            assertEquals("Unable to open " + missing, expected.getMessage());
        }
        // Its size is unknown, so the row leaves the size column out.
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // getColumnIndex returns -1 for an absent column, which is how the missing SIZE is
            // detected.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}

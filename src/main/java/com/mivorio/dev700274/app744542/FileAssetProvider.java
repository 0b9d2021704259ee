package com.mivorio.dev700274.app744542;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/*
 * A read-only ContentProvider that serves image assets so that they can be shared
 * with other applications.
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate; every open and query call below depends on it.
     */
    private AssetManager assetManager; // The AssetManager used for opening our URI requests.

    @Override
    public boolean onCreate() {
        // Initialize the class on creation.
        assetManager = getContext().getAssets();
        // Returning true reports the provider as loaded; nothing here can fail.
        return true;
    }

    /**
     * The URI goes into the message so the caller's FileNotFoundException names the request it
     * made.
     */
    private static String errorMessage(Uri uri) {
        // Build the "unable to open file" message for the given URI.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * Every URI is reported as image/jpeg whatever the asset's extension; the share intent in
     * Gallery128162 declares the same type.
     */
    @Override
    public String getType(Uri uri) {
        // Return a string giving a MIME image type.
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing can be deleted - this is a read-only provider.
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing can be inserted - this is a read-only provider.
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Files are opened through openAssetFile instead.
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Open the asset named by the URI path (without its leading slash).
        final String file = uri.getPath().substring(1);
        AssetFileDescriptor assetFileDescriptor;
        // Throw FileNotFoundException if the asset name is missing or the asset can't be opened.
        if (file != null) {
             try {
                 // openFd throws IOException for an asset stored compressed in the package, so
                 // such an asset is reported as not found.
                 assetFileDescriptor = assetManager.openFd(file);
             } catch (IOException e) {
                 throw new FileNotFoundException(errorMessage(uri));
             }
        } else {
            throw new FileNotFoundException(errorMessage(uri));
        }
         return assetFileDescriptor;
    }

    /**
     * The MIME filter and options are ignored, so typed opens behave exactly like openAssetFile.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Open the asset named by the URI path (without its leading slash).
        final String file = uri.getPath().substring(1);
        AssetFileDescriptor assetFileDescriptor;
        // Throw FileNotFoundException if the asset name is missing or the asset can't be opened.
        if (file != null) {
            try {
                assetFileDescriptor = assetManager.openFd(file);
            } catch (IOException e) {
                throw new FileNotFoundException(errorMessage(uri));
            }
        } else {
            throw new FileNotFoundException(errorMessage(uri));
        }
        return assetFileDescriptor;
    }

    /**
     * Projection, selection and sort order are ignored; the cursor always holds exactly one row.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Return a MatrixCursor describing the requested file.
        final String file = uri.getPath().substring(1);
        AssetFileDescriptor assetFileDescriptor;
        // Zero means "size unknown", so an asset that really is empty is treated the same way.
        long fileSize = 0;
        // Try to establish the size of the file data to use in our Cursor.
        if (file != null) {
            try {
                assetFileDescriptor = assetManager.openFd(file);
                if (assetFileDescriptor != null) {
                    fileSize = assetFileDescriptor.getLength();
                    // Only the length is needed, so the descriptor is closed straight away.
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                // Leave the file size at its default value (0).
            }
        }
        // Set the columns of the cursor; the size column is only included when the size is known.
        final String[] cols = fileSize == 0 ? new String[] { OpenableColumns.DISPLAY_NAME, "mime_type", "_data"}
                : new String[]{ OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type", "_data"};
        // Set the row values for the cursor.
        final MatrixCursor c = new MatrixCursor(cols);
        // Row values must stay in the same order as the matching cols array above.
        if (fileSize == 0) {
            // Both the display name and _data hold the last path segment, e.g. "a.jpg".
            c.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            c.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing can be updated - this is a read-only provider.
        return 0;
    }
}

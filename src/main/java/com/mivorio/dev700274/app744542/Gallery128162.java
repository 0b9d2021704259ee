package com.mivorio.dev700274.app744542;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Photo index screen that shows the gallery's assets in a grid and offers share and
 * set-as-wallpaper actions from each photo's context menu.
 */
public class Gallery128162 extends MivorioActivity {

    /**
     * Values for layoutMode, checked in onCreate when choosing the layout manager.
     */
    static final int LAYOUT_LIST_INDEX = 0;
    static final int LAYOUT_GRID_INDEX = 1;

    // Intent extra to reference the currently selected photo - used to display the correct item in the content activity.
    public static final String EXTRA_PHOTO_POSITION = "index_position";

    /**
     * Matched in onRequestPermissionsResult. Both the rationale dialog and the direct request use
     * this value.
     */
    static final int REQUEST_PERMISSIONS_FILE_SAVE = 2;

    private static MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();

    // The RecyclerView used for displaying the photo index.
    protected RecyclerView recyclerView;
    // The LayoutManager used by our RecyclerView.
    protected RecyclerView.LayoutManager layoutManager;

    // The index of this activity - looked up when the activity is created.
    int activityIndex = -1;

    // The request code used when asking for the storage permission from the rationale dialog.
    int permissionRequestCode;
    private int pendingIndex = -1;

    /*
        WallpaperSetReceiver()
        BroadcastReceiver to give the user feedback upon setting the wallpaper from a photo.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // WALLPAPER_CHANGED is broadcast for any wallpaper change, so the toast shows only
            // after this activity started one. Clearing the flag limits it to one toast per
            // request. Only the direct setStream paths raise the flag, so a wallpaper applied
            // through the chooser shows no toast.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    // The position of the photo to set as the wallpaper once the storage permission is granted.
    private int pendingPosition;

    // Boolean to flag if setting as the wallpaper from the photo's context menu is enabled.
    private boolean wallpaperEnabled = !WallpaperHelper.isWallpaperDisabled();

    // Boolean to flag if sharing a photo from the photo's context menu is enabled.
    private boolean shareEnabled = true;

    // Boolean to flag if wallpaper setting is in process.
    private boolean wallpaperPending = false;

    // The intended width and height of each grid entry.
    private int thumbSize = 0;
    // The number of columns to display in our grid layout.
    private int columnCount = 0;
    // The layout style we select to display.
    private int layoutMode = LAYOUT_GRID_INDEX;

    // An adapter to match the array of assets for this activity with its array values and layout.
    PhotoAdapter adapter;

    /*
        Copies the photo at the given position to the public pictures folder and returns the
        file URI of the copy.
     */
    private Uri savePhoto(int position, boolean asWallpaper) {
        // As wallpaper, the copy keeps the original extension but its name becomes "wallpaper",
        // e.g. "a1.png" becomes "wallpaper.png", or "wallpaper1.png" if that name is taken.
        // Otherwise the asset's own name is kept. An IOException during the copy is printed, the
        // partial file is deleted and null is returned.
        File file = null;
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String fileName = photoUri.getLastPathSegment();
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (asWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    extension = ".jpg";
                }
                File directory;
                // getExternalStoragePublicDirectory exists only from API 8; older builds assemble
                // the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "McQueen Wallpaper");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "McQueen Wallpaper");
                }
                // The folder is created on the first save and reused after that.
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String targetPath = directory.getAbsolutePath();
                if (targetPath != null) {
                    targetPath = getUniqueFileUri(targetPath, fileName, extension);
                }
                Uri fileUri;
                if (targetPath != null) {
                    fileUri = Uri.parse(targetPath);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }
                if (file != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(photoPath), file);
                        // Let the media scanner know about the new file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                        fileUri = null;
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    // Returns the asset path of the photo at the given position, or "" if there is none.
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery128162_photo_files);
        return photoFiles[position] != "" ? "Gallery128162/gallery_744542_700274_128162/" + photoFiles[position] : "";
    }

    // Returns a file URI in the given directory whose file name is not yet taken, numbering the name if needed.
    private static String getUniqueFileUri(String directory, String name, String extension) {
        // Numbering starts at 1 and stops at the first free name, e.g. wallpaper.jpg, then
        // wallpaper1.jpg, then wallpaper2.jpg.
        String fileName = name + extension;
        File file = new File(directory, fileName);
        int count = 0;
        while (file.exists()) {
            count++;
            fileName = name + count + extension;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies the asset's bytes in 8 KB chunks. An IOException is printed and rethrown, and the
     * finally block closes both streams.
     */
    private static void copyAsset(AssetFileDescriptor descriptor, File file) throws IOException {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        try {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(descriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(file));
            int read;
            // read returns -1 at the end. Only the bytes read are written, because the last chunk
            // is usually shorter than the buffer.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Below API 9, where WallpaperHelper offers no chooser, the asset is streamed straight into
     * WallpaperManager. Otherwise a copy is saved, registered with MediaStore and offered to the
     * "Set as" chooser, with a direct set as the fallback when no app handles it.
     */
    private void setWallpaper(int position) {
        Uri contentUri = null;
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.supportsChooser()) {
                // Set the wallpaper directly from the asset.
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    try {
                        wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(photoPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (wallpaperEnabled) {
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    // Save a copy of the photo and offer it to the system's "Set as" chooser.
                    Uri fileUri = savePhoto(position, wallpaperEnabled);
                    if (fileUri == null) {
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                    File file = new File(fileUri.getPath());
                    String absolutePath = file.getAbsolutePath();
                    // The lookup by absolute path reuses an existing MediaStore row, so saving the
                    // same file again adds no duplicate entry.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, absolutePath);
                        contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (contentUri != null) {
                        // ATTACH_DATA is the "Set as" action. The grant flags let the chosen app
                        // open the content URI.
                        Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        attachIntent.setDataAndType(contentUri, "image/*");
                        attachIntent.putExtra("mimeType", "image/*");
                        attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException e) {
                            // When WallpaperHelper has a fallback, it runs instead of
                            // falling back to a direct set.
                            if (WallpaperHelper.hasFallback()) {
                                WallpaperHelper.runFallback(this);
                            } else {
                                // Fall back to setting the wallpaper directly from the asset.
                                try {
                                    if (photoPath != "") {
                                        try {
                                            wallpaperPending = true;
                                            InputStream stream = getResources().getAssets().open(photoPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(stream);
                                            } finally {
                                                stream.close();
                                            }
                                        } catch (IOException e1) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e1) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final boolean isMainActivity() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery128162_activity_title);
    }

    @Override
    protected final boolean matchesNone() {
        return activityHelper.matches(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Act upon the selected item of the launched Context Menu.
        int position = item.getItemId();
        // The item id carries the adapter position, and NO_POSITION means the holder was no
        // longer bound.
        if (position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        Intent shareIntent = null;
        // Group ids must match those passed to menu.add in onCreateContextMenu: 1 for wallpaper, 3
        // for share.
        switch (item.getGroupId()) {
            case 3:
                // Share the selected photo.
                if (shareEnabled) {
                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String file = getPhotoPath(position);
                        if (file != "") {
                            // The authority must be the one FileAssetProvider is registered under.
                            // Everything after it becomes the asset path once the provider strips
                            // the leading slash.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev700274.app744542.provider.FileAssetProvider/" + file));
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                }
                if (shareIntent == null) break;
                startActivity(shareIntent);
                break;
            case 1:
                // Set the selected Photo to wallpaper.
                if (wallpaperEnabled) {
                    // The position is stored first because the permission result arrives later, in
                    // onRequestPermissionsResult.
                    permissionRequestCode = REQUEST_PERMISSIONS_FILE_SAVE;
                    pendingPosition = position;
                    if (!(ContextCompat.checkSelfPermission(Gallery128162.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        // If the user had denied asking for Storage access permissions, explain that we can't save the file.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery128162.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String permissionPrompt = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener askPermissionsListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery128162.this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(Gallery128162.this).setMessage(permissionPrompt)
                                    .setPositiveButton(android.R.string.ok, askPermissionsListener)
                                    .setNegativeButton(android.R.string.cancel, askPermissionsListener)
                                    .create().show();
                        } else {
                            // Quietly ask for the file save permission required.
                            ActivityCompat.requestPermissions(Gallery128162.this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS_FILE_SAVE);
                        }
                    } else {
                        // The permission is already granted - set the wallpaper now.
                        setWallpaper(pendingPosition);
                    }
                }
                break;
            case 2:
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        if (activityIndex == -1) {
            activityIndex = com.mivorio.dev700274.app744542.ActivityHelper.getActivityIndex(this);
        }
        setUpActionBar();
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Size the grid cells so that at least three fit along the shorter side of the display.
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Column count rounds up and the cells shrink to fill the width, e.g. 1000x1920 gives
            // min(333,640)=333, then 1000/333=3 < 3.003, so 4 columns and a cell size of 250. On
            // 1080x1920 it stays at 3 columns of 360.
            thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbSize;
            if (columnCount < (double) display.getWidth() / thumbSize) {
                columnCount++;
            }
            // Must be computed before the adapter is created, because each new holder reads
            // thumbSize.
            thumbSize = display.getWidth() / columnCount;
            // The photo list never changes size while the screen is shown.
            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case LAYOUT_LIST_INDEX:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case LAYOUT_GRID_INDEX:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this);
            // Spacing is added only between grid cells, never in list mode.
            if (layoutMode == LAYOUT_GRID_INDEX) {
                recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }
        AdManager.showContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_FILE_SAVE:
                // grantResults is empty when the request was interrupted, which counts as not
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /*
        PhotoAdapter
        Provide a ViewHolder for its parent RecyclerView to display its items in accordance
        with the photo index for this Activity.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter  {
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        // The Context passed from this PhotoAdapter's parent.
        private Context context;

        // The resources and file names for each photo asset available.
        int arrayResId = R.array.Gallery128162_photo_index_files;
        Resources resources = getResources();
        /**
         * Positions index this thumbnail array, while getPhotoPath and the content activity use
         * the same position in Gallery128162_photo_files, so both arrays must keep the same order
         * and length.
         */
        String [] photoFiles = resources.getStringArray(arrayResId);

        // We keep the Context passed from our parent Activity and create a new LayoutInflater from it.
        public PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
        }

        /*
            onCreateViewHolder()
            This creates a new ViewHolder object for our RecyclerView.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        /*
            onBindViewHolder()
            Binds the photo at each position to a view.
            This is called every time a rendered item is brought onscreen - old views are repurposed but parameters must be re-supplied.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

            if (photoViewHolder != null) {
                if (photoViewHolder.thumbnail != null) {
                    // Get the image from the cache (it is loaded later if there is no entry yet).
                    String thumbPath = "Gallery128162/gallery_744542_700274_128162/" + photoFiles[position];
                    ImageViewUpdater targetObject = new ImageViewUpdater(photoViewHolder.thumbnail, thumbPath);
                    // Tag the ImageView with the requested path; clear the tag once the image has been set.
                    photoViewHolder.thumbnail.setTag(thumbPath);
                    BitmapDrawable bitmapDrawable = imageCache.getImage(thumbPath, targetObject);
                    if (bitmapDrawable != null) {
                        photoViewHolder.thumbnail.setImageDrawable(bitmapDrawable);
                        photoViewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        /*
            PhotoViewHolder
            A class to allow for easy modification of a single view through ViewHolder pattern as well as to provide the parent RecyclerView with event handling.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                // Apply matching listeners to the whole of its parent view.
                itemView.setOnClickListener(this);
                // Set the context menu listener if we're enabling either "Set As Wallpaper" or "Share".
                if (wallpaperEnabled || shareEnabled) {
                    // Without an enabled action no listener is attached, so a long press opens no
                    // menu.
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Set the size parameters - square - to display each grid cell at a uniform size.
                    ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnail.setLayoutParams(lp);
                }

            }

            @Override
            public void onClick(View v) {
                // Pass the position of the clicked photo to the content activity.
                int position = getAdapterPosition();

                // Get the content Activity class and create the Intent and its extras to pass to the ContentLauncher.
                Class<?> clazz = null;
                try {
                    // The content activity is loaded by name. If the class is missing, the click
                    // is ignored.
                    clazz = Class.forName("com.mivorio.dev700274.app744542.Gallery128162_Content");
                    Intent startContentActivity = new Intent(Gallery128162.this, clazz);

                    // Bring any previously launched instance to the front instead of starting another one.
                    startContentActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startContentActivity.putExtra(EXTRA_PHOTO_POSITION, position);
                    ContentLauncher.start(Gallery128162.this, startContentActivity);

                } catch (ClassNotFoundException e) {
                    // Nothing is launched if the content Activity is not found.
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                // Offer setting the photo as the wallpaper if enabled.
                if (wallpaperEnabled) {
                    // The item id carries the adapter position, which onContextItemSelected reads
                    // back through getItemId.
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }

                // Offer sharing the photo if enabled.
                if (shareEnabled) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }
}

/*
 * Shows a gallery's photos in a swipeable pager and offers captions, sharing and set-as-wallpaper
 * from the options and context menus. The adapter builds one fragment per entry of the photo-files
 * string array and keeps weak references to them, so a caption toggle can reach every loaded page.
 * Page-change callbacks push the current caption flag to the pages in view. Setting a wallpaper
 * checks the storage-write permission, copies the asset into the public pictures folder, finds or
 * inserts its media store row and offers an attach-data chooser, with direct wallpaper-manager
 * writes as fallbacks. A receiver registered in onCreate and unregistered in onDestroy shows a
 * toast once such a direct write has changed the wallpaper.
 */
package com.mivorio.dev700274.app744542;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery128162_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    private static MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	int lastPosition = -1;
    /**
     * When true, onCreate opens the pager at the position passed in the launching intent's extras.
     */
    private boolean useIntentIndex = true;
	
	/**
	 * Evaluated once per instance when the activity is constructed; it gates the wallpaper menu
	 * items and setWallpaper itself.
	 */
	private boolean wallpaperEnabled  = !(WallpaperHelper.isWallpaperDisabled());
	private boolean shareEnabled      = true;
	private boolean captionsEnabled   = true;
	
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Set just before a direct WallpaperManager write, so the receiver only reports wallpaper
	 * changes this activity started; cleared on an I/O failure or after the toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Only an initial value; onCreate and onRestoreInstanceState overwrite it from the saved state
	 * or from captionsEnabled.
	 */
	private boolean captionsVisible = captionsEnabled;
	private ImageCache mediaCache = null;
	
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Wallpaper changes made by any other source arrive while the flag is false and
			// produce no toast.
			if (wallpaperPending) {
				Toast toast = Toast.makeText(
						context, 
						R.string.wallpaper_set_successfully, 
						Toast.LENGTH_LONG);
				toast.show();
				wallpaperPending = false;
			}
		}
	}

    @Override
    protected final boolean isDetailActivity() {
        return true;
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
        setContentView(R.layout.photo_main);
    }

	@Override
	protected final int getDetailStyle() {
		// Maps the two unpinned detail styles to their pinned counterparts; any other style is
		// returned unchanged.
		int titleStyle = super.getDetailStyle();

		if ( titleStyle == R.style.DetailOverrides_UnpinnedWithBackgroundImage ) {
			titleStyle = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if ( titleStyle == R.style.DetailOverrides_UnpinnedNoImage ) {
			titleStyle = R.style.DetailOverrides_PinnedNoImage;
		}

		return titleStyle;
	}
	
	@Override
	protected final String getActivityType() {
		return "Photo";
	}
	
	/**
	 * Copies the photo at the given position into a folder under the public pictures directory
	 * with a name that does not collide, and returns its file uri, or null when the position has
	 * no path or the copy fails. With saveWithPrefix the basename becomes "wallpaper" but the
	 * asset's extension is kept, so "sunset.png" saves as wallpaper.png, then wallpaper1.png on
	 * the next call.
	 */
	private Uri copyAssetToPictures(int currentItem, boolean saveWithPrefix) {				
		File saveDir = null;
		File saveFile = null;
		Uri saveUri = null;
		
		final String srcUri = getPhotoPath(currentItem);
    	if (srcUri != "") {
    		Uri sourceUri = Uri.parse(srcUri);
    		if (sourceUri != null) {
    			
    			String basename = sourceUri.getLastPathSegment();
    			// The extension keeps its leading dot: "sunset.jpg" gives ".jpg".
    			String extension = basename.substring(basename.lastIndexOf("."));
    			String prefix = "image";
    			if (saveWithPrefix) {
    				prefix = "wallpaper";
    				if (basename != null && !"".equals(basename)) {
    					extension = basename.substring(basename.lastIndexOf("."));
    					basename = "wallpaper";
    				}
					else
					{
						basename = prefix;
						extension = ".jpg";
					}
    			}
				else
				{
					if (basename == null || "".equals(basename)) {
						basename = prefix;
						extension = ".jpg";
					}
				}
    			
    			// From API 8 the platform's public pictures directory is used; older platforms
    			// build the same location from the external storage root.
    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	    			saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator+"McQueen Wallpaper");
    			} else {
    				saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "McQueen Wallpaper");
    			}
    			
    			// The mkdirs result is not checked. If it fails, the copy below throws an
    			// IOException, which is caught there and returns null.
    			if (!saveDir.exists()) {
    				saveDir.mkdirs();
    			}
    			
    			final String dirPath = saveDir.getAbsolutePath();
    			String saveUriPath = null;
				if (dirPath != null) {
    				saveUriPath = uniqueFileUri(dirPath, basename, extension);
    			}

				if (saveUriPath != null) {
					saveUri = Uri.parse(saveUriPath);
					if (saveUri != null) {
						saveFile = new File(saveUri.getPath());
					}
				}
    			
    			// Copy the supplied asset to the target file.
				if (saveFile != null) {
					try {
						// The path is relative to the assets root, e.g. the gallery folder plus
						// the file name from getPhotoPath.
						AssetFileDescriptor assetDescriptor = getResources().getAssets().openFd(srcUri);
						copyStream(assetDescriptor, saveFile);

						// Report the new file.
						final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveUri);
						// Asks the media scanner to index the new file; the scan runs
						// asynchronously, which is why setWallpaper may still find no media store
						// row for it.
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						// A failed copy is deleted, and no uri is returned for it.
						saveFile.delete();
						saveUri = null;
					}
				}
    		}
    	}
		
		return saveUri;
	}
	
	private static String uniqueFileUri(String parent, String baseName, String extension) {
		String candidateFileName = baseName + extension;
		File file = new File(parent, candidateFileName);
		int count = 0;
		while (file.exists()) {
			count++;
			candidateFileName = baseName + count + extension;
			file = new File(parent, candidateFileName);
		}
		
		return "file://"+parent+File.separator+candidateFileName;
	}
	
	/**
	 * Positions outside the adapter's range are ignored, which lets onPageScrolled pass position +
	 * 1 while the last page is shown. instantiateItem returns the fragment already attached for
	 * the position or creates one.
	 */
	private void updateFragment(int position, boolean captioned, boolean animate) {
    	if (position < 0 || position >= pagerAdapter.getCount())
    		return;
    	
		PhotoViewerFragment changedFragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
		
		if (changedFragment != null) {
			changedFragment.setCaptionVisible(captioned, animate);
		}
	}
	
	/**
	 * Copies the asset in 8 KB chunks and closes both streams in finally; errors are printed and
	 * rethrown so copyAssetToPictures can delete the partial file.
	 */
	private static void copyStream(AssetFileDescriptor asset, File saveFile) throws IOException 
	{
	        BufferedInputStream input = null;
	        BufferedOutputStream output = null;
	        try 
	        {
	        	byte[] buffer = new byte[8192];
	        	int len = 0;
	        	input = new BufferedInputStream(asset.createInputStream());
	        	output = new BufferedOutputStream(new FileOutputStream(saveFile));
	        	while ((len = input.read(buffer)) != -1) 
	        	{
	        		output.write(buffer, 0, len);
	        	}
	        } 
	        catch (IOException e) 
	        {
	        	e.printStackTrace();
				throw e;
	        } 
	        finally 
	        {
	        	try 
	        	{
	        		if (input != null) 
	        		{
	        			input.close();
	        		}
	        		if (output != null) 
	        		{
	        			output.close();
	        		}
	        	} 
	        	catch (IOException e) 
	        	{
	        		e.printStackTrace();
					throw e;
	        	}
	        }
	}
	
	/**
	 * Returns a chooser wrapping an image/jpeg ACTION_SEND whose stream is a content uri built
	 * from the photo's asset path. It returns null when sharing is off or the position has no
	 * path.
	 */
	private Intent createShareIntent(int currentItem) {
		Intent chooser = null;
    	
    	if (shareEnabled) {
    		Intent shareIntent = null;
    		
    		if (shareEnabled) {
    			shareIntent = new Intent(Intent.ACTION_SEND);
    			shareIntent.setType("image/jpeg");
    			final String srcFile = getPhotoPath(currentItem);
    			if (srcFile != "") {
        			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev700274.app744542.provider.FileAssetProvider/"+srcFile));
    			} else {
    				shareIntent = null;
    			}
    		}
    		
    		if (shareIntent != null) {
    			chooser = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
    		}
    	}
    	
    	return chooser;
	}
	
	/**
	 * Prefixes the gallery's asset folder to the file name at the position; out-of-range positions
	 * give "", which every caller checks before use.
	 */
	private String getPhotoPath(int position)
	{
		String files[] = getResources().getStringArray(R.array.Gallery128162_photo_files);
		if (position >= 0 && position < files.length && files[position] != "") {
			return "Gallery128162/gallery_744542_700274_128162/" + files[position];
		}
    	return "";
	}
	
    /**
     * On API 9 and later, or when a chooser is supported, the photo is saved to the pictures
     * folder and handed to a set-as chooser. Otherwise its asset bytes are written straight to the
     * wallpaper manager.
     */
    private void setWallpaper(int currentItem) {
    	if (wallpaperEnabled) {
    		
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsChooser())
				{
					if (wallpaperEnabled) {
		    			final String srcUri = getPhotoPath(currentItem);
		    	    	if (srcUri != "") {
			    		// wallpaperEnabled is true on this path, so the copy is saved under the
			    		// "wallpaper" basename.
			    		Uri savedUri = copyAssetToPictures(currentItem, wallpaperEnabled);
			    		if (savedUri == null) {
			    			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			    			return;
			    		}

			    		final File saveFile = new File(savedUri.getPath());
						final String filePath = saveFile.getAbsolutePath();
						ContentResolver cr = getContentResolver();
				        Uri uri = null;
						// Looks up the media store row whose DATA column equals the saved file's
						// absolute path. When there is none, because the scan has not finished
						// yet, a row is inserted for the file so the chooser still gets a content
						// uri.
						Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						        new String[] { MediaStore.Images.Media._ID },
						        MediaStore.Images.Media.DATA + "=? ",
						        new String[] { filePath }, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor
									.getColumnIndex(MediaStore.Images.Media._ID));
							// Builds the row's content uri from its id, e.g. id 42 gives the
							// external images uri followed by /42.
							uri = Uri.withAppendedPath(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ""
											+ id);
						} else {
							if (saveFile.exists()) {
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA, filePath);

								uri = getContentResolver()
										.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
												values);
							}

						}
						if (cursor != null) {
							cursor.close();
						}

						if (uri != null) {
							// ACTION_ATTACH_DATA with an image type lets the user pick a wallpaper
							// or other set-as target, and the grant flags let that target open the
							// content uri.
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(uri, "image/*");
							intent.putExtra("mimeType", "image/*");

							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							
							Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException anfe) {

								// Reached when no activity can handle the chooser: the helper's
								// fallback runs if it has one, otherwise the asset is written
								// directly.
								if (WallpaperHelper.hasFallback()) {
							        WallpaperHelper.runFallback(this);
								} else {
									try {
										final String assetUri = getPhotoPath(currentItem);
										if (assetUri != "") {
											try {
												// Raised before setStream so the wallpaper-changed
												// broadcast that follows is recognised by the
												// receiver.
												wallpaperPending = true;
												InputStream input = getResources().getAssets().open(assetUri);
												try {
													WallpaperManager.getInstance(this).setStream(input);
												} finally {
													input.close();
												}
											} catch (IOException e1) {
												wallpaperPending = false;
												Toast toast = Toast.makeText(this,
														R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG);
												toast.show();
											}
										}
									} catch (NullPointerException npe) {
										// Leave the wallpaper unchanged.
									}

								}
							}
						}
		    	    	}
					}
				}
				else
				{
		    		// Same direct write as the fallback above, used on platforms without chooser
		    		// support.
		    		final String srcUri = getPhotoPath(currentItem);
		    		if (srcUri != "") {
						try {
							wallpaperPending = true;
							InputStream input = getResources().getAssets().open(srcUri);
							try {
								WallpaperManager.getInstance(this).setStream(input);
							} finally {
								input.close();
							}
						} catch (IOException e1) {
							wallpaperPending = false;
							Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG);
							toast.show();
						}
		    		}
				}
			}
    }
    
	/**
	 * The request code that onRequestPermissionsResult matches; the direct request below passes the
	 * same constant.
	 */
	private int permissionRequestCode;

	/**
	 * With write-storage permission already granted, the current page is set as wallpaper at once.
	 * Otherwise the permission is requested, after a rationale dialog when the system asks for
	 * one, and onRequestPermissionsResult retries the wallpaper once it is granted. Cancelling the
	 * dialog does nothing.
	 */
	private void setWallpaperWithPermission() {
		permissionRequestCode = Gallery128162.REQUEST_PERMISSIONS_FILE_SAVE;
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int button_id) {
						switch (button_id) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery128162_Content.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
								break;
							case DialogInterface.BUTTON_NEUTRAL:
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								break;
						}
					}
				};

				new android.support.v7.app.AlertDialog.Builder(this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, onClickListener)
						.setNegativeButton(android.R.string.cancel, onClickListener)
						.create().show();
			} else {
				ActivityCompat.requestPermissions(
						this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						Gallery128162.REQUEST_PERMISSIONS_FILE_SAVE);
			}
		} else {
			setWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case Gallery128162.REQUEST_PERMISSIONS_FILE_SAVE: {
				// Only one permission is requested, so only the first result is checked; a denial
				// ends silently.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(pager.getCurrentItem());
				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
    public boolean onContextItemSelected(MenuItem item) {
        int currentItem = pager.getCurrentItem();
        if (currentItem == -1) {
            return super.onContextItemSelected(item);
        }
        
        // The group ids match those added in onCreateContextMenu: 1 for wallpaper and 3 for share.
        // Group 2 is consumed without any action.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                	setWallpaperWithPermission();
                }
                return true;
            case 2:
                return true;
            case 3:
                if (shareEnabled) {
	            	Intent chooser = createShareIntent(currentItem);
	            	if (chooser != null) {
	            		startActivity(chooser);
	            	}
                }
                return true;
        }
        return super.onContextItemSelected(item);
    }	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if (outState != null) {
			// Only the caption flag is saved; the pager position is left to the superclass and the
			// view state.
			outState.putBoolean("CaptionState", captionsVisible);
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		        
		if (savedInstanceState != null) {
			// A missing key defaults to showing captions.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        initActivity();

        if (savedInstanceState != null) {
			// Same key and default as onRestoreInstanceState, so the saved caption flag is in
			// place before the adapter creates any pages.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsVisible = captionsEnabled;
		}
		
		mediaCache = ImageCache.getInstance(this);
		
		final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy, so it stays registered for the activity's
		// whole life.
		registerReceiver(wallpaperReceiver, wallpaperFilter);
		
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		
        pager = (PhotoViewPager)findViewById(R.id.pager);
        
        // Converts 16 dp to pixels, e.g. 32 px at a display density of 2.0.
        int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        if (useIntentIndex) {
	        Bundle extras = getIntent().getExtras();
	        int intentIndex = -1;
	        if (extras != null) {
	        	intentIndex = extras.getInt(Gallery128162.EXTRA_PHOTO_POSITION, -1);
	        }
	        
	        // -1 means the intent carried no position, so the pager stays on its first page.
	        if (intentIndex != -1) {
	        	pager.setCurrentItem(intentIndex, false);
	        }
	  	}
	    
	    LinearLayout adFrame = (LinearLayout)findViewById(R.id.contentAdLayout);
	    AdManager.showBanner(this, adFrame, AdConfig.Location.CONTENT);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		
	}
	
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected void onStart() {
        
		super.onStart();
	}  

	
	@Override
	protected void onStop() {
        		
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();	
		
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        
        // Tweak the specific options based on the local flags.
        if (menu != null) {
        	if (!captionsEnabled) {
        		menu.removeItem(R.id.captions);
        	}
        	if (!wallpaperEnabled){
	    		menu.removeItem(R.id.set_as_wallpaper);
	    	}
        }
        
        if (shareEnabled) {
        	// The share item is added in code rather than from the menu resource and is always
        	// shown as an action with its icon.
        	MenuItem mi = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if(mi != null){
				mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if(mi !=null) {
					mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					mi.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
        }
        
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {   
    	boolean result = false;
    	
    	int currentItem;
    	switch (item.getItemId()) {
	    	case R.id.captions:
	    		// The current page animates its caption change; the other loaded pages, found
	    		// through the weak references, update without animation. Pages created later read
	    		// captionsVisible in getItem.
	    		captionsVisible = !captionsVisible;
	    		currentItem = pager.getCurrentItem();
	    		updateFragment(currentItem, captionsVisible, true);
	    		
	    		// Now update the other loaded fragments.
	    		for (int i = 0; i < pagerAdapter.getCount(); i++) {
	    			WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
	    			PhotoViewerFragment fragment = ref != null ? (PhotoViewerFragment)ref.get() : null;
	    			boolean current = (i == currentItem);
	    			if (!current && fragment != null) {
	    				fragment.setCaptionVisible(captionsVisible, false);
	    			}
	    		}
	    		
	    		result = true;
	    		break;
			case R.id.set_as_wallpaper:
				setWallpaperWithPermission();
				result = true;
				break;
			case R.id.share:
				Intent chooser = createShareIntent(pager.getCurrentItem());
				startActivity(chooser);
				result = true;
				break;
				default:
					result = super.onOptionsItemSelected(item);
    	}
    		
    	return result;
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        
        if (wallpaperEnabled) {
        	// Group 1 is wallpaper and group 3 is share, as matched in onContextItemSelected.
        	menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }
    
    /**
     * Builds each page from three parallel string arrays of files, titles and captions; the page
     * count is the length of the files array.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    	/**
    	 * Keyed by page position. The references are weak so this map does not keep destroyed
    	 * fragments alive; destroyed entries are cleared but stay in the map.
    	 */
    	Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment createdFragment = (PhotoViewerFragment)obj;
                
                // Any earlier reference for this position is cleared before the new fragment
                // replaces it.
                WeakReference<Fragment> oldRefObj = fragmentRefs.get(position);
                if (oldRefObj != null) {
                	oldRefObj.clear();
                }
                
                fragmentRefs.put(position, new WeakReference<Fragment>(createdFragment));
            }

            return obj;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            WeakReference<Fragment> wr = fragmentRefs.get(position);
            if (wr != null) {
                wr.clear();
            }
        }

        @Override
        public final Fragment getItem(int position) {
        	Fragment result = null;
        	
        	Resources resources = getResources();
        	if (resources != null) {
            	String[] files = resources.getStringArray(R.array.Gallery128162_photo_files);
            	String[] titles = resources.getStringArray(R.array.Gallery128162_photo_titles);
            	String[] captions = resources.getStringArray(R.array.Gallery128162_photo_captions);
            	
            	if (files != null && titles != null && captions != null) {
                	// Titles and captions are read at the same index, so both arrays must be at
                	// least as long as the files array.
                	String fullFileName = "Gallery128162/gallery_744542_700274_128162/" + files[position];
                	// The caption flag current at creation time is handed to the new fragment.
                	result = PhotoViewerFragment.newInstance(fullFileName, titles[position], captions[position], captionsVisible, 
                			mediaCache);
            	}
        	}
        	
            return result;
        }

        @Override
        public final int getCount() {
            String[] files = getResources().getStringArray(R.array.Gallery128162_photo_files);
            return files.length;
        }
    }

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While dragging, the page on the left and the one entering from the right both get the
		// current caption flag without animation.
		updateFragment(position, captionsVisible, false);
		updateFragment(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		pager.activeView = null;
		// Makes sure the newly selected page matches the caption flag, even if it was created
		// before the last toggle.
		updateFragment(position, captionsVisible, false);
    }
}

/*
 * Each page's photo comes from the shared ImageCache. A cached drawable is shown at once;
 * otherwise a PhotoViewUpdater receives it later and the view is tagged with its asset path. The
 * caption state is kept in the fragment arguments, so a page the pager rebuilds keeps it.
 * Separately, Glide loads a Palette for the same asset, decoding either the image or its
 * disk-cached serialized form. PaletteTarget then calls onPaletteReady, which colours the title
 * from the first matching target.
 */
package com.mivorio.dev700274.app744542;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.InputStream;

/**
 * One page of the viewer: the photo, and its title and caption in a sliding panel whose title is
 * coloured from the photo's palette.
 */
public class PhotoViewerFragment extends Fragment implements PaletteCallback {

    /**
     * Argument keys; the values live in the bundle so they survive the fragment being recreated.
     */
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "caption_visible";

    /**
     * Kept out of the arguments, so it is null on a restored fragment until onCreateView fetches
     * the singleton.
     */
    private ImageCache imageCache;
    private SlidingPanel captionPanel;
    private TextView titleView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(args);
        // Set as a field because an ImageCache can't be stored in a Bundle.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String assetPath = args.getString(ARG_ASSET_PATH);
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);

        // A fragment that the pager restores from its saved state was not built by newInstance.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
        // The tag records which asset the view is waiting for; on a hit it is cleared right away,
        // since nothing is pending.
        photoView.setTag(assetPath);
        BitmapDrawable bitmapDrawable = imageCache.getImage(assetPath, new PhotoViewUpdater(photoView, assetPath));
        if (bitmapDrawable != null) {
            photoView.setImageDrawable(bitmapDrawable);
            photoView.setTag(null);
        }
        registerForContextMenu(photoView);

        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        // ViewCompat sets the shared gradient as background, which also works on API levels before
        // View.setBackground.
        ViewCompat.setBackground(captionPanel, GradientDrawableCache.getGradientDrawable());
        // No animation here, so a rebuilt page opens directly in its saved state.
        captionPanel.setExpanded(args.getBoolean(ARG_CAPTION_VISIBLE), false);

        // One PaletteDecoder serves as the source decoder and, wrapped for files, as the cache
        // decoder; it accepts both image bytes and the encoder's serialized palette.
        PaletteDecoder paletteDecoder = new PaletteDecoder(new PaletteSerializedDecoder(), new StreamBitmapDecoder(getActivity()));
        // Binding Glide to this fragment stops the load when the fragment is destroyed.
        Glide.with(this)
                .using(new StreamUriLoader(getActivity()), InputStream.class)
                .from(Uri.class)
                .as(Palette.class)
                .decoder(paletteDecoder)
                .cacheDecoder(new FileToStreamDecoder<Palette>(paletteDecoder))
                .encoder(new PaletteEncoder(new PaletteSerializedEncoder()))
                .sourceEncoder(new StreamEncoder())
                .load(Uri.parse("file:///android_asset/" + assetPath))
                .into(new PaletteTarget(this));
        return view;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // Kept in the arguments so that a page built again later shows the same state.
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
        // Before onCreateView the panel is null and only the argument changes; onCreateView then
        // applies it.
        if (captionPanel != null) {
            captionPanel.setExpanded(visible, animate);
        }
    }

    @Override
    public void onPaletteReady(Palette palette) {
        Target[] targets = {PaletteFilters.FIRST_TARGET, PaletteFilters.SECOND_TARGET, PaletteFilters.THIRD_TARGET,
                PaletteFilters.FOURTH_TARGET, PaletteFilters.FIFTH_TARGET, PaletteFilters.SIXTH_TARGET,
                PaletteFilters.SEVENTH_TARGET, PaletteFilters.EIGHTH_TARGET};
        // The first non-null swatch wins, so the PaletteFilters order is the priority; if none
        // matches, the title keeps its layout colour.
        for (Target target : targets) {
            Palette.Swatch swatch = palette.getSwatchForTarget(target);
            if (swatch != null) {
                titleView.setTextColor(swatch.getRgb());
                return;
            }
        }
    }
}

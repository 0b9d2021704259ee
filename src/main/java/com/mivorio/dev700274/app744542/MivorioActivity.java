/*
 * The theme is chosen before super.onCreate, and the content layout is then set through the
 * subclass hook. The options menu is inflated and tinted here. Item clicks go first to the
 * top-level ActivityHelper and fall back to the platform. Subclasses declare whether they are the
 * main screen or a detail screen, which decides the detail theme and whether the action bar shows
 * an Up arrow.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the gallery's screens: theme, content layout, action bar and the shared options menu.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected boolean isMainActivity() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected abstract boolean matchesNone();

    protected abstract void setContentLayout();

    /**
     * matchesNone picks between the two detail themes: true gives the no-image style, false the
     * background-image style.
     */
    protected int getDetailStyle() {
        return matchesNone() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.DetailOverrides_UnpinnedWithBackgroundImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, because views inflated after that already
        // use the old theme.
        if (isDetailActivity()) {
            setTheme(getDetailStyle());
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass may call setContentView in this hook.
        setContentLayout();
    }

    protected void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // The action bar is null under a theme without one; the title and Up arrow are then left
        // unset.
        if (actionBar != null) {
            actionBar.setTitle(getActivityTitle());
            // Every screen except the main one shows the Up arrow.
            actionBar.setDisplayHomeAsUpEnabled(!isMainActivity());
        }
    }

    protected void initActivity() {
        setUpActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_options_menu, menu);
        int color = ContextCompat.getColor(this, R.color.menu_icon_tint);
        // Every top-level item's icon gets the same colour; items inside submenus are not visited.
        for (int i = 0; i < menu.size(); i++) {
            MenuIconTinter.tintMenuIcon(menu.getItem(i), color);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fully qualified name selects the top-level ActivityHelper rather than the nested
        // class of the same name below; a true result stops the platform from handling the item
        // too.
        return com.mivorio.dev700274.app744542.ActivityHelper.onMenuItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Shares its simple name with the top-level ActivityHelper; inside this class the simple name
     * refers to this nested one.
     */
    static class ActivityHelper {

        /**
         * True when this screen's entry in the background image array equals the value.
         */
        boolean matches(Context context, String value) {
            String[] images = context.getResources().getStringArray(R.array.activity_000_background_images);
            int index = com.mivorio.dev700274.app744542.ActivityHelper.getActivityIndex(context);
            // An index below zero or past the array's end gives false instead of throwing; e.g.
            // index 3 with two images is false.
            return index >= 0 && index < images.length && value.equals(images[index]);
        }
    }
}

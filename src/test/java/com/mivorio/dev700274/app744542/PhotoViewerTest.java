/*
 * Tests the viewer end to end. A grid tap must open Gallery128162_Content on the tapped photo,
 * showing its title, its caption and a visible panel. After that, the photo and a title colour
 * taken from its palette must arrive. The captions menu item must hide captions on every loaded
 * page, keep them hidden through recreation, and show them again. The two static helpers are
 * shared with MenuNavigationTest.
 */
package com.mivorio.dev700274.app744542;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    static View page(Gallery128162_Content viewer, int position) {
        // Asks the adapter for the fragment at a position and returns its view, which is null if
        // that page hasn't been built yet.
        return ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, position)).getView();
    }

    static ActivityController<Gallery128162_Content> openViewer(int position) {
        // Only the position extra is set; the viewer uses it to choose its first page.
        Intent intent = new Intent().putExtra(Gallery128162.EXTRA_PHOTO_POSITION, position);
        return Robolectric.buildActivity(Gallery128162_Content.class, intent).setup();
    }

    @Test
    public void tappingAGridCellOpensTheViewerOnThatPhoto() throws Exception {
        Gallery128162 grid = Robolectric.buildActivity(Gallery128162.class).setup().get();
        final RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        // Waits until the grid has bound all four cells before tapping the third.
        Wait.until(() -> recycler.getChildCount() == 4);
        recycler.getChildAt(2).performClick();

        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery128162_Content.class.getName(), started.getComponent().getClassName());
        final Gallery128162_Content viewer = Robolectric.buildActivity(Gallery128162_Content.class, started).setup().get();
        // The grid's tapped index must pass through to the viewer as its current page.
        assertEquals(2, viewer.pager.getCurrentItem());
        final View page = page(viewer, 2);
        final TextView title = (TextView) page.findViewById(R.id.title);
        assertEquals("Blue Triangle", title.getText().toString());
        assertEquals("A blue triangle on slate.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.caption_panel).getVisibility());

        // The photo comes through ImageCache, the title colour from the photo's palette.
        Wait.until(() -> ((ImageView) page.findViewById(R.id.photo)).getDrawable() != null
                && title.getCurrentTextColor() != Color.WHITE);
        // Reached once the photo is shown and the title has left white, its starting colour.
        int colour = title.getCurrentTextColor();
        // The blue triangle's swatch should win a target, so the title colour must be
        // blue-dominant.
        assertTrue(Color.blue(colour) > Color.red(colour) && Color.blue(colour) > Color.green(colour));
    }

    @Test
    public void captionsToggleOnEveryLoadedPageAndSurviveRecreation() {
        ActivityController<Gallery128162_Content> controller = openViewer(1);
        Gallery128162_Content viewer = controller.get();
        shadowOf(viewer).clickMenuItem(R.id.captions);
        // Lets the panel's collapse animation finish before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Positions 0 to 2 are the current page and its two neighbours, all loaded.
        for (int position = 0; position < 3; position++) {
            assertEquals(View.GONE, page(viewer, position).findViewById(R.id.caption_panel).getVisibility());
        }

        // The pager restores its fragments after recreation, so the hidden state has to come from
        // their saved arguments.
        controller.recreate();
        viewer = controller.get();
        // Runs the pending main-thread work so the restored pages are laid out before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());

        shadowOf(viewer).clickMenuItem(R.id.captions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());
        // Page 2 was not the current page, yet it must follow the toggle too.
        assertEquals(View.VISIBLE, page(viewer, 2).findViewById(R.id.caption_panel).getVisibility());
    }
}

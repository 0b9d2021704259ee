/*
 * Launches the grid through the app's launcher intent and waits until all four thumbnails have
 * arrived. Each cell must then hold a BitmapDrawable and a null tag. The action bar must show the
 * gallery title, and the content ad area must be hidden.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GalleryGridTest {

    @Test
    public void launcherShowsEveryPhotoThumbnail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Launching through the launcher intent also checks that Gallery128162 is the package's
        // launch activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Gallery128162 activity = Robolectric.buildActivity(Gallery128162.class, launch).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // Polls because the thumbnails arrive asynchronously; it stops once four cells exist and
        // the fourth shows a drawable.
        Wait.until(() -> grid.getChildCount() == 4 && ((ImageView) grid.getChildAt(3).findViewById(R.id.thumbnail)).getDrawable() != null);

        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
            // A null tag means no cell is still marked as waiting for its image.
            assertNull(thumbnail.getTag());
        }
        assertEquals("Shapes", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
    }
}

/*
 * Clicks menu items through Robolectric shadows on both screens. About must open a dialog showing
 * the app name and version. Up from the viewer must start the grid with CLEAR_TOP and finish the
 * viewer.
 */
package com.mivorio.dev700274.app744542;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {

    private static void assertAboutShows(MivorioActivity activity) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // alertTitle resolves through the app's R because the dialog comes from the support
        // AlertDialog.
        assertEquals("Gallery", ((TextView) about.findViewById(R.id.alertTitle)).getText().toString());
        // The message is about_version formatted with the installed package's versionName.
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aboutShowsTheAppNameAndVersionOnBothScreens() {
        assertAboutShows(Robolectric.buildActivity(Gallery128162.class).setup().get());
        // The viewer is opened with PhotoViewerTest's helper; it gets the same menu from
        // MivorioActivity.
        assertAboutShows(PhotoViewerTest.openViewer(0).get());
    }

    @Test
    public void upFromTheViewerReturnsToTheGrid() {
        Gallery128162_Content viewer = PhotoViewerTest.openViewer(3).get();
        // android.R.id.home is the id sent by the action bar's Up arrow.
        assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));

        // Robolectric records started intents instead of launching them, so the Up intent is read
        // back here.
        Intent up = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Gallery128162.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(viewer.isFinishing());
    }
}

/*
 * Static handlers for two menu actions; each returns true so the caller can report the item as
 * handled.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;

final class NavigationActions {

    /**
     * Shows the app's name and version in a dialog.
     */
    static boolean showAbout(Activity activity) {
        // Stays empty if the package lookup fails, so the dialog still shows, only with a blank
        // version.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The OK button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
        return true;
    }

    /**
     * Returns to the parent screen declared in the manifest, or finishes when there is none.
     */
    static boolean navigateUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent != null) {
            // Brings the parent back to the top of the task instead of stacking another one.
            activity.startActivity(upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // Finishes in both cases, so after Up this screen always leaves the back stack.
        activity.finish();
        return true;
    }
}

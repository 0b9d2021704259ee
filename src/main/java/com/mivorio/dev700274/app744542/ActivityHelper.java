/*
 * Static helpers for activities: one finds the running activity's position in a resource array of
 * class names, and the other routes the R.id.about and Home menu items to NavigationActions.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityHelper {

    static int getActivityIndex(Context context) {
        String[] activityClasses = context.getResources().getStringArray(
                R.array.activity_000_classes
        );
        String thisActivityClass = context.getClass().getName();
        String qualifiedPrefix = context.getPackageName() + ".";

        int index = -1;
        int size = activityClasses.length;
        for (int i=0; i<size; i++) {
            // Entries are relative to the package name, so an entry "sub.Screen" matches the class
            // "<package>.sub.Screen". The first match wins, and -1 means no entry matched.
            if (thisActivityClass.equals(qualifiedPrefix + activityClasses[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    static boolean onMenuItemSelected(AppCompatActivity activity, MenuItem item) {
        boolean rc = false;
        // Any other item id leaves rc false, so the caller sees the item as not handled here.
        switch (item.getItemId()) {
            case R.id.about:
                rc = NavigationActions.showAbout(activity);
                break;
            case android.R.id.home:
                rc = NavigationActions.navigateUp(activity);
                break;
        }
        return rc;
    }

}

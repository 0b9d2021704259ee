/*
 * Routes a start of the content screen through the shared interstitial instead of calling
 * startActivity directly.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.content.Intent;

final class ContentLauncher {

    /**
     * Starts the content screen through the interstitial, which decides when the start runs.
     */
    static void start(Activity activity, Intent intent) {
        AdManager.getInterstitial().show(new StartActivityRunnable(activity, intent));
    }
}

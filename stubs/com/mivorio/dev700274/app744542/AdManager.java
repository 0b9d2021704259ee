// Stand-in for the ad network behind the app's ads, which can't be had here: no ad ever loads, so
// the ad slots stay empty and hidden, and the interstitial shows nothing and runs its pending
// action at once.
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds one shared interstitial helper for every caller; ad layout calls only hide the layout
 * given, skipping null.
 */
final class AdManager {

    private static final InterstitialHelperBase interstitial = new InterstitialHelperBase() {
        @Override
        protected boolean isAllowedFor(Activity activity) {
            return false;
        }

        @Override
        protected void load() {
        }

        @Override
        protected boolean isLoaded() {
            return false;
        }

        @Override
        protected boolean showAd() {
            return false;
        }

        @Override
        protected int getState() {
            return InterstitialState.RUN_ON_DISMISS;
        }
    };

    static InterstitialHelperBase getInterstitial() {
        return interstitial;
    }

    static void showContentAd(Activity activity, LinearLayout adLayout) {
        hide(adLayout);
    }

    static void showBanner(Activity activity, LinearLayout adLayout, AdConfig.Location location) {
        hide(adLayout);
    }

    static void preload() {
    }

    private static void hide(LinearLayout adLayout) {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }
}

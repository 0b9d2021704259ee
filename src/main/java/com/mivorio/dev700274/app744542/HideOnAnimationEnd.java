/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view weakly,
 * so a view that has already been collected is simply skipped.
 */
package com.mivorio.dev700274.app744542;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int visibilityOnEnd;

    public HideOnAnimationEnd(View view) {
        viewRef = new WeakReference<>(view);
        // Always GONE; the start and repeat callbacks do nothing.
        visibilityOnEnd = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final View targetView = viewRef.get();
        if (targetView != null) {
            targetView.setVisibility(visibilityOnEnd);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}

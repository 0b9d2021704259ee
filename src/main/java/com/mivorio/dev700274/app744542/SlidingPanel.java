/*
 * Bottom-anchored panel that slides in and out, with a fade added when hiding. setExpanded flips
 * the stored state and resets layout params and visibility. When asked to animate, it runs an
 * AnimationSet whose length comes from the duration attribute read in the constructor. Hiding ends
 * in GONE, either at once or through hideListener after the slide-down. SavedState carries one int
 * through a Parcel.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int duration = 300;
    private boolean expanded = false;

    private Animation fadeAnimation = null;

    /**
     * Attached to the slide-down, so the panel disappears only after the animation has moved it
     * away.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        public final void onAnimationEnd(Animation animation) {
            SlidingPanel.this.setVisibility(View.GONE);
        }
        public final void onAnimationStart(Animation animation) {
        }
        public final void onAnimationRepeat(Animation animation) {
        }
    };

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // The duration attribute is the animation length in milliseconds; 300 when the attribute
        // is absent.
        this.duration = a.getInt(R.styleable.SlidingPanel_duration, 300);
        a.recycle();

        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setExpanded(boolean expand, boolean animate) {
        Animation animation = null;
        // Repeating the current state is a no-op. The flag changes before any animation starts, so
        // a reverse call during an animation flips it back and starts a new one.
        if (expand != this.expanded) {
            Rect r = new Rect();
            // True when some part of the panel is on screen; an off-screen panel is hidden without
            // animating.
            boolean localVisible = this.getLocalVisibleRect(r);
            AnimationSet set = new AnimationSet(true);
            this.expanded = expand;
            if (this.expanded) {
                // These params assume a RelativeLayout parent: full width, wrapped height, pinned
                // to the parent's bottom.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(lp);
                setVisibility(View.VISIBLE);
                if (animate) {
                    // Starts one panel height below and moves up to 0. Before the first layout
                    // getHeight() is 0, so nothing visibly moves.
                    animation = new TranslateAnimation(0.0f, 0.0f, this.getHeight(), 0.0f);
                }
            } else {
                if ((animate) && (localVisible)) {
                    animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.getHeight());
                    animation.setAnimationListener(hideListener);
                    set.addAnimation(fadeAnimation);
                } else {
                    this.setVisibility(View.GONE);
                }
            }
            // Runs only when animate is true and a slide was built. Hiding an off-screen panel
            // builds none, because that panel has already been set to GONE.
            if ((animate) && (animation != null)) {
                set.addAnimation(animation);
                set.setDuration(this.duration);
                set.setInterpolator(new AccelerateInterpolator(1.0f));
                this.startAnimation(set);
            }
        }
    }

    static class SavedState extends View.BaseSavedState {
        int savedValue;
        
        /**
         * Reads in the same order writeToParcel writes: the super state first, then savedValue.
         */
        private SavedState(Parcel in) {
            super(in);
            savedValue = in.readInt();
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedValue);
        }
        
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}

/*
 * ImageView that tints its image from a tint attribute. The constructor reads that attribute as a
 * colour state list, and the tint is applied as a SRC_IN colour filter. Whenever the drawable
 * state changes and the list is stateful, the filter is recomputed for the new state, so pressed
 * or focused colours follow the view.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {

    private ColorStateList tint = null;
    /**
     * SRC_IN keeps the image's alpha and replaces its colour with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs, defStyle);
    }

    private void applyTint() {
        if (tint != null) {
            // 0, a fully transparent colour, is used when no entry matches the state, and under
            // SRC_IN that makes the image invisible.
            int color = tint.getColorForState(this.getDrawableState(), 0);
            this.setColorFilter(color, tintMode);
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        try {
            // A null context skips attribute loading and leaves the view without a tint.
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);

                // The tint attribute is either a resource id, resolved through the helper, or an
                // inline colour state list.
                int tintResId = a.getResourceId(R.styleable.TintableImageView_tint, 0);
                if (tintResId != 0) {
                    tint = android.support.v7.content.res.AppCompatResources.getColorStateList(context, tintResId);
                } else {
                    tint = a.getColorStateList(R.styleable.TintableImageView_tint);
                }

                a.recycle();

                applyTint();
            }
        } catch (Resources.NotFoundException ignored) {
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tint != null && tint.isStateful()) {
            applyTint();
        }
    }
}

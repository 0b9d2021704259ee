/*
 * Gives each RecyclerView item equal spacing on all four sides and pads the list itself by the
 * same amount, which DensityUtils.dpToPx computes once from 2 dp.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public ItemSpacingDecoration(Context context) {
        this.padding = DensityUtils.dpToPx(context, 2.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Padding is reset only when it differs. Setting clipToPadding to false lets items scroll
        // through the padded edge.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }

        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}

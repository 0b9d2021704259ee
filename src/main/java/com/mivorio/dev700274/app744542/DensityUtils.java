/*
 * Converts density-independent pixels to whole pixels for the current display; e.g. 4.5 dp at
 * density 1.5 gives 6.75, rounded to 7.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.util.TypedValue;

final class DensityUtils {

    static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}

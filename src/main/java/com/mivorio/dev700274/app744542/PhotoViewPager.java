/*
 * A ViewPager that adds a package-visible activeView field and no behaviour of its own.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PhotoViewPager extends ViewPager {

    View activeView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

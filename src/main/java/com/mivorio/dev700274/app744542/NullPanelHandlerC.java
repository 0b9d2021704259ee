/*
 * Panel handler with priority 0 that refuses every panel and view and handles no section.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullPanelHandlerC extends PanelHandler {

    @Override
    protected final int getPriority() {
        return 0;
    }

    @Override
    protected final boolean canHandle() {
        return false;
    }

    @Override
    protected final boolean canHandleView(Activity activity, View panelView) {
        return false;
    }

    @Override
    public final boolean handleSection(Activity activity, ViewGroup section, int styleId) {
        // The section passed in is never modified; the result is always false.
        return false;
    }
}

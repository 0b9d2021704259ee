/*
 * Panel handler that opts out of all work, with priority 0 and false from every check and from
 * handleSection.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullPanelHandlerF extends PanelHandler {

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
        // Returns false without reading or changing the section.
        return false;
    }
}

/*
 * Panel handler that declines everything: its priority is 0, it reports that it can handle neither
 * a panel nor a view, and it never changes a section.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullPanelHandler extends PanelHandler {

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
        // Leaves the section untouched and reports that it was not handled.
        return false;
    }
}

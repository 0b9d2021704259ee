/*
 * Do-nothing panel handler: it has priority 0, claims no panel or view, and handleSection returns
 * false without changing the section.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullPanelHandlerB extends PanelHandler {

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
        // No change is made to the section; false signals it was not handled.
        return false;
    }
}

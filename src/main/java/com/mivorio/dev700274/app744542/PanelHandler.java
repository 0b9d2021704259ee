/*
 * Abstract contract for section handlers: a priority, a general and a per-view applicability
 * check, and the call that handles a section with a style id.
 */
package com.mivorio.dev700274.app744542;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class PanelHandler {

    protected abstract int getPriority();

    protected abstract boolean canHandle();

    protected abstract boolean canHandleView(Activity activity, View panelView);

    public abstract boolean handleSection(Activity activity, ViewGroup section, int styleId);
}

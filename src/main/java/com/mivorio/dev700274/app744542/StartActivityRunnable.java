/*
 * Defers context.startActivity(intent) until run() is called, and keeps strong references to both
 * until the runnable is dropped.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {

    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}

/*
 * Exposes the running Application statically for code without a Context; getInstance returns null
 * until onCreate has run.
 */
package com.mivorio.dev700274.app744542;

import android.app.Application;

public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

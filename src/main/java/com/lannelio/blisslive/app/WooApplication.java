package com.lannelio.blisslive.app;

import android.app.Application;

import storage.PreferenceStore;

/**
 * The app's Application: starts and registers what only it can (the parts listed by its users).
 */
public class WooApplication extends Application {
    public static WooApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceStore.init(this);
    }
}

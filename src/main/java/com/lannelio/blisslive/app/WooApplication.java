package com.lannelio.blisslive.app;

import android.app.Application;

import app.error.ErrorCodeResolver;
import app.http.HostConfig;
import app.net.HttpDispatcher;
import app.session2.TokenErrorHandler;
import io.branch.referral.Branch;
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
        HttpDispatcher.DispatcherHolder.instance.client = HostConfig.client();
        Branch.getAutoInstance(this);
        ErrorCodeResolver.InstanceHolder.resolver.tokenErrorListener = new TokenErrorHandler();
    }
}

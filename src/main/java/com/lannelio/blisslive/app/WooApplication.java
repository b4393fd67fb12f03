package com.lannelio.blisslive.app;

import android.app.Application;

import app.error.ErrorCodeResolver;
import app.log.AppContext;
import app.log.FileLogger;
import app.log.ToastUtil;
import app.http.HostConfig;
import app.net.HttpDispatcher;
import app.session2.TokenErrorHandler;
import device.DeviceIds;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;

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
        AppContext.InstanceHolder.instance.application = this;
        ToastUtil.InstanceHolder.instance.application = this;
        FileLogger.context = this;
        DeviceIds.appContext = this;
        PreferenceStore.init(this);
        NIMClient.init(this, null, new SDKOptions());
        HttpDispatcher.DispatcherHolder.instance.client = HostConfig.client();
        Branch.getAutoInstance(this);
        ErrorCodeResolver.InstanceHolder.resolver.tokenErrorListener = new TokenErrorHandler();
    }
}

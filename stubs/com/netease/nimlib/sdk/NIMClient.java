// Stand-in for the NIM SDK class com.netease.nimlib.sdk.NIMClient (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.concurrent.ConcurrentHashMap;

public final class NIMClient {
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    /** Starts the client; with a LoginInfo it logs in again by itself, as after a restart. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        StubServer.init(context, info, options);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no NIM service " + clazz.getName(), e);
            }
            Object earlier = services.putIfAbsent(clazz, service);
            if (earlier != null) {
                service = earlier;
            }
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return StubServer.status();
    }
}

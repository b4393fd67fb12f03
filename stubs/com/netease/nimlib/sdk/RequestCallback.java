// Stand-in for the NIM SDK class com.netease.nimlib.sdk.RequestCallback (in-memory replacement, see StubServer).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}

// Stand-in for the NIM SDK class com.netease.nimlib.sdk.InvocationFuture (in-memory replacement, see StubServer).
package com.netease.nimlib.sdk;

/** The result of a service call; the callback runs on the main looper. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}

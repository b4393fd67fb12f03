// Stand-in for the NIM SDK class com.netease.nimlib.sdk.Observer (in-memory replacement, see StubServer).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}

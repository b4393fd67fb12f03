// Stand-in for the NIM SDK class com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StubServer;

public class SdkLifecycleObserver {
    /** An observer registered after NIMClient.init has finished is told true at once (on the main looper). */
    public void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
        StubServer.observe(StubServer.INIT_COMPLETE, observer, register);
        if (register && StubServer.initialized()) {
            StubServer.emitTo(observer, Boolean.TRUE);
        }
    }
}

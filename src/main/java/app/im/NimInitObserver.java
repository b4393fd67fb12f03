/*
 * Waits for the IM SDK's main-process init result; on the first true event it unregisters itself
 * and signals IM readiness, while false or null events are only logged.
 */
package app.im;

import android.util.Log;

import com.lannelio.blisslive.app.WooApplication;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;

import util.ViewFinder;

public final class NimInitObserver implements Observer<Boolean> {
    public final WooApplication owner;

    public NimInitObserver(WooApplication context) {
        this.owner = context;
    }

    @Override
    public void onEvent(Boolean state) {
        Log.i("NimUIKitImpl", "observeMainProcessInitCompleteResult onEvent:" + state);
        if (state != null && state.booleanValue()) {
            // Passing false removes this observer, so later events no longer reach onEvent.
            NIMClient.getService(SdkLifecycleObserver.class)
                    .observeMainProcessInitCompleteResult(this, false);
            ViewFinder.onImReady();
        }
    }
}

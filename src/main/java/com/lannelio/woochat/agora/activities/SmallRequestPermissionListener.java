/*
 * Receives the floating-window permission result for the small request activity; when permission
 * is granted it marks the shared notification manager's floating window as showing, and it then
 * closes the activity whether or not permission was granted.
 */
package com.lannelio.woochat.agora.activities;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

import call.signalling.CallNotificationManager;

public final class SmallRequestPermissionListener implements OnPermissionResult {

    public final NERTCSmallRequestActivity activity;

    public SmallRequestPermissionListener(NERTCSmallRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void permissionResult(boolean success) {
        if (success) {
            CallNotificationManager.SingletonHolder.instance.floatingShowing = true;
        }

        activity.finish();
    }

}

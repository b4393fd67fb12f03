/*
 * Dialog button listener whose switch on mode runs no action in any branch, so a click has only
 * whatever effect the dialog itself gives it.
 */
package com.lannelio.woochat.agora.activities;

import android.content.DialogInterface;

public final class VideoCallDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public VideoCallDialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no action in either mode
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }
}

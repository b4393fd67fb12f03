/*
 * Dialog click handler that takes no action for any action code. Both switch branches, for 0 and
 * for any other value, return at once.
 */
package com.lannelio.woochat.agora.activities;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public NoOpClickListener(final int action) {
        this.action = action;
    }

    @Override public final void onClick(final DialogInterface dialogInterface, final int i) {
        switch (action) {
        case 0: {
            return;
        }
        default: {
            return;
        }
        }
    }
}

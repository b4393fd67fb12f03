/*
 * Runnable that writes a clamped count to the launcher badge and turns off
 * CallManager.badgeEnabled when the badger throws.
 */
package app.call;

import android.content.Context;
import android.util.Log;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

import stats.CallManager;
import device.DeviceIds;

public final class BadgeUpdater implements Runnable {
    public final int count;

    public BadgeUpdater(int i) {
        this.count = i;
    }

    @Override
    public final void run() {
        // The badge shows 0..99
        int i = this.count;
        // Example: 150 becomes 99 and -3 becomes 0.
        if (i < 0) {
            i = 0;
        } else if (i > 99) {
            i = 99;
        }
        Context context = DeviceIds.appContext;
        boolean z;
        try {
            ShortcutBadger.applyCountOrThrow(context, i);
            z = true;
        } catch (ShortcutBadgeException th) {
            // Level 3 is Log.DEBUG, so the stack trace is logged only when that tag allows debug
            // output.
            if (Log.isLoggable("ShortcutBadger", 3)) {
                Log.d("ShortcutBadger", "Unable to execute badge", th);
            }
            z = false;
        }
        // Only a failure clears the flag; a success leaves it as it was.
        if (!z) {
            CallManager.badgeEnabled = false;
        }
        String str = "Badger";
        StringBuilder q = new StringBuilder("update badger count ");
        q.append(z ? "success" : "failed");
        Log.i(str, q.toString());
    }
}

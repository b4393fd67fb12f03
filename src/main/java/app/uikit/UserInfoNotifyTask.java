/*
 * Packs a notifier and an account list into a Runnable whose run hands that list to
 * notifier.notifyChanged, so the call can be queued.
 */
package app.uikit;

import java.util.List;

public final class UserInfoNotifyTask implements Runnable {
    public final UserInfoNotifier notifier;
    public final List<String> accounts;

    public UserInfoNotifyTask(UserInfoNotifier notifier, List<String> accounts) {
        this.notifier = notifier;
        this.accounts = accounts;
    }

    @Override
    public void run() {
        notifier.notifyChanged(accounts);
    }
}

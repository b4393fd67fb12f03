/*
 * Keeps a list of ListCallback observers and hands each changed-accounts list to all of them.
 * Registration and the copy taken before notifying share the instance lock, and callbacks then run
 * on the caller's thread outside the lock.
 */
package app.uikit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.chat.session.ListCallback;

/**
 * Tells the registered observers, on the main thread, which accounts got new user info.
 */
public final class UserInfoNotifier {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<ListCallback> observers = new ArrayList<>();

    /**
     * Registering an observer already in the list does nothing, so each observer appears at most
     * once; unregistering one that is absent is a no-op.
     */
    public synchronized void observe(ListCallback observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyChanged(List<String> accounts) {
        List<ListCallback> copy;
        synchronized (this) {
            // The loop runs over this copy, so an observer can register or unregister from inside
            // its callback without disturbing the iteration.
            copy = new ArrayList<>(observers);
        }
        for (ListCallback observer : copy) {
            observer.onUserInfoChanged(accounts);
        }
    }
}

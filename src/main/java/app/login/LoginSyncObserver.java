package app.login;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the IM data sync that follows a login, and the observers waiting for it to complete;
 * a logout resets both.
 */
public final class LoginSyncObserver {
    /**
     * The status starts at NO_BEGIN, before any sync has started.
     */
    public LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;
    public final List<Observer<Void>> listeners = new ArrayList<>();

    /**
     * The instance is created on the first access to InstanceHolder. Class initialization makes
     * that happen once, even across threads.
     */
    public static final class InstanceHolder {
        public static final LoginSyncObserver instance = new LoginSyncObserver();
    }
}

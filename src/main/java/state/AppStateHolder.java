package state;

import com.lannelio.blisslive.ui.main.MainPushHandler;

/**
 * Holds the app's push handler, through which chat screens report strategy message events.
 */
public final class AppStateHolder {
    public final MainPushHandler mainPushHandler = new MainPushHandler();

    /**
     * Holder class, so the instance and its push handler are made on first access.
     */
    public static final class Holder {
        public static final AppStateHolder INSTANCE = new AppStateHolder();
    }
}

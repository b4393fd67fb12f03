package app.manager;

import com.lannelio.woodata.entities.response.DiamondEnoughRe;

import java.util.HashMap;

/**
 * Diamond checks waiting for the server, grouped by the key of their screen (its toString()) and
 * each kept under its own key, so a screen can drop its checks when it goes away.
 */
public final class DiamondChecker {
    public interface Listener {
        void onChecked(DiamondEnoughRe re);

        void onCheckFailed();
    }

    public static final class Holder {
        public static final DiamondChecker INSTANCE = new DiamondChecker();
    }

    /**
     * Keyed first by screen key, then by listener key. An entry leaves on its answer or when its
     * screen clears.
     */
    public final HashMap<String, HashMap<Object, Listener>> listeners = new HashMap<>();

    /**
     * Takes the waiting listener out; null once its screen has cleared it.
     */
    public Listener remove(String screenKey, Object listenerKey) {
        HashMap<Object, Listener> map = listeners.get(screenKey);
        return map == null ? null : map.remove(listenerKey);
    }

    /**
     * Drops every check the screen still waits on, so late answers call no listener.
     */
    public void clear(String screenKey) {
        listeners.remove(screenKey);
    }
}

package data;

/**
 * Where BaseWooActivity.onStart sends the user once DeviceIds.ready is set: router is the screen
 * to open, defaultActivity the fallback the application registers.
 */
public final class ActivityRouter {
    public Class<?> router;
    public Class<?> defaultActivity;

    public static final class Holder {
        /**
         * Created when Holder is first used; both fields stay null until set.
         */
        public static final ActivityRouter INSTANCE = new ActivityRouter();
    }
}

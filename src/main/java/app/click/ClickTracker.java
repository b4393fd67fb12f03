package app.click;

/**
 * Event parameters of a tracked click.
 */
public final class ClickTracker {

    /** Receives the parameters of an event as key/value pairs. */
    public interface ParamListener {
        void addParam(String key, String value);
    }
}

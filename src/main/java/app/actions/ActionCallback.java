package app.actions;

/**
 * A parameterless action, such as a pull-to-refresh that reloads a list.
 */
public interface ActionCallback {
    /**
     * Takes no arguments; the implementer holds whatever state the action needs.
     */
    void onAction();
}

package state;

/**
 * The state of the page last shown; a screen that closes sets -1.
 */
public final class PageState {
    /**
     * Set to -1 after a screen closes; otherwise it holds the last page's state.
     */
    public int value;

    public static final class Holder {
        public static final PageState INSTANCE = new PageState();
    }
}

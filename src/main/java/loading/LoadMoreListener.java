package loading;

/**
 * Told when a paged list reaches its end and the next page should load (BlissRefreshLayout's
 * load-more through CallbackAdapter).
 */
public interface LoadMoreListener {
    /**
     * Starts loading the page after the last one shown.
     */
    void loadMore();
}

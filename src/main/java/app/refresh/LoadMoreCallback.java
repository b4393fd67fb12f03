package app.refresh;

/**
 * Told when a list is scrolled to its end and the next page should load.
 */
public interface LoadMoreCallback {
    /**
     * Appends the following page. A refresh from the first page goes through PageCallback instead.
     */
    void onLoadMore();
}

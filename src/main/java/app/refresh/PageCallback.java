package app.refresh;

/**
 * Told when a list is pulled to refresh from its first page.
 */
public interface PageCallback {
    /**
     * Replaces the list from its first page, unlike LoadMoreCallback, which appends.
     */
    void onRefresh();
}

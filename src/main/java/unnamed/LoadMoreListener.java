package unnamed;

/** A paged list screen: what its list asks of it (the next page, a fresh start) and what it is told. */
public interface LoadMoreListener {
    void loadMore();

    void reload();

    void scrollToTopAndRefresh();

    void onLoadMoreEnd();

    void onLoadMoreFailed();
}

package unnamed;

/**
 * Told when a paged list has been scrolled to its end and the next page should be loaded; a list
 * adapter calls it once per page until loadMoreComplete, loadMoreEnd or loadMoreFail.
 */
public interface InviteUsersListener {
    void onLoadMore();

    /** Told when the list shows another page index; most lists ignore it. */
    default void onIndexChanged(int index) {
    }

    /** Whether another page may be asked for; the adapter asks before calling onLoadMore. */
    default boolean canLoadMore() {
        return true;
    }

    /** Told the list's item count; most lists ignore it. */
    default void onCountChanged(int count) {
    }

    /** Told when the list's loading state changes; most lists ignore it. */
    default void onLoadStateChanged(int state) {
    }

    /** Told whether the list has finished loading; most lists ignore it. */
    default void onLoadStateChanged(boolean loaded) {
    }
}

package unnamed;

/**
 * Told when a paged list has been scrolled to its end and the next page should be loaded; a list
 * adapter calls it once per page until loadMoreComplete, loadMoreEnd or loadMoreFail.
 */
public interface InviteUsersListener {
    void onLoadMore();
}

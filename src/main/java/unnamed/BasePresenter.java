package unnamed;

/**
 * The view model a list page makes in createPresenter: it loads the page's items page by page
 * (PagedListLoader) and the page's list shows them.
 */
public abstract class BasePresenter extends PagedListLoader<Object> {
}

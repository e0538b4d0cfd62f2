package unnamed;

/**
 * A paged list's view model, as FamilyViewModel names it: PagedListLoader, the one BaseListFragment
 * drives (loadPage fetches a page, appendItems or notifyError reports it back).
 */
public abstract class BaseItemList<T> extends PagedListLoader<T> {
}

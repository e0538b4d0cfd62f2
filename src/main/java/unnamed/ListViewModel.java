package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page (pages from 0). listData holds every item loaded so far; a refresh
 * starts again from page 0 and replaces it, a later page is added to it.
 */
public abstract class ListViewModel<T> implements ViewPresenter<ListPageView> {
    public final mg2<List<T>> listData = new mg2<>();
    /** The last page loaded, -1 before any. */
    public int page = -1;
    public boolean loading;
    /** Set once a page comes back empty; no later page is asked for until a refresh. */
    public boolean noMore;
    public ListPageView view;

    /** Asks for page; the answer goes to onPageLoaded or onPageFailed. */
    public abstract void loadPage(boolean refresh, int page);

    @Override
    public void attach(ListPageView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        view = null;
    }

    public void refresh(boolean showLoading) {
        loading = true;
        noMore = false;
        loadPage(true, 0);
    }

    public void loadMore() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        loadPage(false, page + 1);
    }

    public void onPageLoaded(boolean refresh, int page, List<T> items) {
        loading = false;
        this.page = page;
        List<T> all = new ArrayList<>();
        List<T> shown = listData.getValue();
        if (!refresh && shown != null) {
            all.addAll(shown);
        }
        if (items == null || items.isEmpty()) {
            noMore = true;
        } else {
            all.addAll(items);
        }
        listData.postValue(all);
    }

    public void onPageFailed(boolean refresh, int page, int code, String message) {
        loading = false;
        if (view != null && !StringFormatter.isEmpty(message)) {
            view.showToast(message);
        }
    }
}

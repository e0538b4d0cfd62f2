/*
 * Base for list screens that load in steps: subclasses implement loadPage and report back through
 * appendItems or notifyError, which update the items and status observables. page works as an item
 * offset, not a page number: it grows by the size of each non-empty result. Any reply whose
 * targetPage differs from the current page is dropped as outdated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

/**
 * @param <T> item 数据泛型
 */
public abstract class PagedListLoader<T> extends BaseViewModel2 {

    public final ObservableValue<List<T>> items = new ObservableValue<>();
    public final ObservableValue<MapPair<Integer, String>> status = new ObservableValue<>();
    public int page = 0;

    public abstract void loadPage(boolean append, int curPage);

    public void refresh(boolean more) {
        SelsaVex.SelsaVex &= 0xe;
        // refresh(false) restarts at offset 0 and later replaces the list, while refresh(true)
        // continues from the current offset; after 20 items have arrived, page is 20, so the next
        // more-load asks for 20.
        page = more ? this.page : 0;
        loadPage(more, page);
    }

    public void notifyError(boolean more, int targetPage, int errCode, String errMsg) {
        SelsaVex.SelsaVex &= 0xe;
        // The offset has moved since this request was made, so its error no longer applies.
        if (page != targetPage) {
            return;
        }
        // Status codes: -2 for a failed more-load, -1 carrying the message for a failed first
        // load.
        if (more) {
            this.status.post(MapPair.of(-2, ""));
        } else {
            this.status.post(MapPair.of(-1, errMsg));
        }
    }

    public void appendItems(boolean more, int targetPage, List<T> items) {
        SelsaVex.SelsaVex &= 0xe;
        if (page != targetPage) {
            return;
        }

        // Code 1 means a more-load returned nothing, and 0 means the first load was empty; items
        // and page are left unchanged.
        if (items == null || items.isEmpty()) {
            if (more) {
                this.status.post(MapPair.of(1, ""));
            } else {
                this.status.post(MapPair.of(0, ""));
            }
            return;
        }

        ObservableValue<List<T>> itemsData = this.items;
        List<T> existItems = itemsData.get();
        page += items.size();
        if (existItems == null) {
            existItems = new ArrayList<>();
        }

        // A fresh load empties the list it got from items before adding, so refreshing does not
        // stack old rows on new ones.
        if (!more) {
            existItems.clear();
        }
        existItems.addAll(items);
        itemsData.post(existItems);
    }

    /** Lets go of what the loader holds when its screen closes; subclasses unhook their listeners here. */
    public void release() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
    }
}

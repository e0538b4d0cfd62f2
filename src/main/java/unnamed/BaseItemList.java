package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list's view model: loadPage fetches a page, appendItems (or notifyError) reports it back.
 * page holds where the next page starts; results for another page are dropped.
 */
public abstract class BaseItemList<T> extends BaseViewModel2 {

    public final mg2<List<T>> items = new mg2<>();
    public final mg2<MapPair<Integer, String>> status = new mg2<>();
    public int page = 0;

    public abstract void loadPage(boolean append, int page);

    public void refresh(boolean more) {
        page = more ? page : 0;
        loadPage(more, page);
    }

    /** A failed append posts -2, a failed reload posts -1 with the message. */
    public void notifyError(boolean more, int targetPage, int errCode, String errMsg) {
        if (page != targetPage) {
            return;
        }
        status.postValue(more ? MapPair.of(-2, "") : MapPair.of(-1, errMsg));
    }

    /** An empty page posts 1 (append) or 0 (reload); else the items are added (a reload replaces them). */
    public void appendItems(boolean more, int targetPage, List<T> newItems) {
        if (page != targetPage) {
            return;
        }
        if (newItems == null || newItems.isEmpty()) {
            status.postValue(MapPair.of(more ? 1 : 0, ""));
            return;
        }
        List<T> current = items.getValue();
        if (current == null) {
            current = new ArrayList<>();
        }
        page += newItems.size();
        if (!more) {
            current.clear();
        }
        current.addAll(newItems);
        items.postValue(current);
    }
}

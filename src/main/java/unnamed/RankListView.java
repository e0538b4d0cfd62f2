package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * A rank page as RankListPresenter drives it (RankInRoomFragment): the tag each request carries,
 * the first three entries, then the page with the user's own entry and the countdown to the next
 * refresh, or the error of a failed load.
 */
public interface RankListView extends ListPageView {
    /** The tag put into each rank request. */
    String getPageName();

    /** The first page's leading entries, put in front of the rows. */
    void prependItems(List<RoomSettings> items);

    /** A page from offset page: its entries, the user's own entry, and totalPage (the countdown). */
    void onRankDataLoaded(int page, List<RoomSettings> rankItems, List<RoomSettings> selfRankItems, int totalPage);

    /** A failed load; an empty message shows nothing. */
    default void onLoadError(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /** A row was tapped; a page that opens nothing for it leaves this as it is. */
    default void onItemClick(int position) {
    }
}

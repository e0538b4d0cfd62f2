package unnamed;

import java.util.List;

/**
 * A rank page as RankListPresenter2 drives it (RankFragment2): the top three entries, then each
 * page with the user's own entry, its start offset and the countdown to the next refresh.
 */
public interface RankDataListener extends ListPageView {
    /** The page's name, sent with each rank request. */
    String getTabTitle();

    void showTopRank(List<BubbleConfig> itemList);

    void showRankList(List<BubbleConfig> itemList, BubbleConfig myself, int start, int refreshTime);

    /** Seconds left until the ranking refreshes. */
    void onCountdown(int leftTime);

    /** A failed load; BaseFragment shows the message. */
    void showError(String message);
}

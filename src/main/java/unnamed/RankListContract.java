package unnamed;

/**
 * A rank page's loader (RankListPresenter2): loadRankList(false) reloads from the first page,
 * loadRankList(true) asks for the next page.
 */
public interface RankListContract extends ViewPresenter<RankDataListener> {
    void loadRankList(boolean isRefresh);
}

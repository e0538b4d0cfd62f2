/*
 * Loads pages of a room ranking list over HTTP and pushes them to the attached view. onToggled
 * builds the request for roomType at the chosen offset. The callback discards replies whose offset
 * differs from the request, and replies that arrive after the view is inactive. On success the
 * shared offset field advances by the page size. On the first page the top three entries are split
 * off and prepended after the remaining rows are delivered. The static getView accessors each
 * return the presenter's view for the anonymous callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.student.bugly.TeamInfoResponse;

import selsavex.SelsaVex;

public final class RankListPresenter extends BaseViewModel<ListPageView> implements ToggleListener {

    public final int roomType;
    /**
     * Start of the next page; only a successful reply writes it, as requestOffset plus the number
     * of rows received.
     */
    public int offset = 0;

    public RankListPresenter(int roomType) {
        this.roomType = roomType;
    }

    public static ListPageView getViewForErrorCheck(RankListPresenter presenter) {
        SelsaVex.SelsaVex &= 0xe;
        return presenter.view;
    }

    public static ListPageView getViewUpdate(RankListPresenter presenter) {
        SelsaVex.SelsaVex &= 0xe;
        return presenter.view;
    }

    public static ListPageView getViewCheck(RankListPresenter presenter) {
        SelsaVex.SelsaVex &= 0xe;
        return presenter.view;
    }

    public static ListPageView getViewForSuccessCheck(RankListPresenter presenter) {
        SelsaVex.SelsaVex &= 0xe;
        return presenter.view;
    }

    public static ListPageView getViewClear(RankListPresenter presenter) {
        SelsaVex.SelsaVex &= 0xe;
        return presenter.view;
    }

    public static ListPageView getViewSetCards(RankListPresenter presenter) {
        SelsaVex.SelsaVex &= 0xe;
        return presenter.view;
    }

    public static ListPageView getViewRefresh(RankListPresenter presenter) {
        SelsaVex.SelsaVex &= 0xe;
        return presenter.view;
    }

    @Override
    public void onToggled(final boolean forceRefresh) {
        SelsaVex.SelsaVex &= 0xe;
        // With forceRefresh true the request continues from the stored offset; with false it
        // restarts at 0.
        int curOffset = forceRefresh ? offset : 0;
        HashMap<String, Object> cmd;

        cmd = RoomApi.buildRankListParams(roomType, curOffset);

        // Assumes the attached view is a RankListView; the page name is added under the key that
        // StringResolver.decode returns.
        cmd.put(StringResolver.decode("AQQMRwYe="), ((RankListView) view).getPageName());
        final int requestOffset = curOffset;

        HttpClient2.requestRankList(cmd, curOffset, new HttpCallback<ApiResponse<TeamInfoResponse>>() {
            @Override
            public void onSuccess(int action, ApiResponse<TeamInfoResponse> response, int nextOffset, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // A reply whose offset differs from the one requested belongs to another request
                // and is ignored.
                if (requestOffset != nextOffset) {
                    return;
                }
                RankListPresenter presenter = RankListPresenter.this;
                if (!((RankListView) getViewForSuccessCheck(presenter)).isActive()) {
                    return;
                }
                ((RankListView) getViewClear(presenter)).hideLoading();
                // Example: requestOffset 20 with 10 rows received sets offset to 30.
                presenter.offset = requestOffset + response.data.ranklist.size();
                List<RoomSettings> cloneList = new ArrayList<>(response.data.ranklist);
                List<RoomSettings> tops = null;
                // First page only. With 5 rows, tops is rows 0 to 2 and cloneList keeps rows 3 and
                // 4. With 3 or fewer rows, all of them go to tops and cloneList ends up empty.
                // removeAll also drops any later row that equals a top row.
                if (nextOffset == 0) {
                    tops = response.data.ranklist.size() > 3
                            ? response.data.ranklist.subList(0, 3)
                            : response.data.ranklist;
                    cloneList.removeAll(tops);
                }
                ((RankListView) getViewRefresh(presenter)).onRankDataLoaded(requestOffset, cloneList,
                        response.data.myself,
                        response.data.countdown);
                // After the page, which the first page clears the rows for, so a view that shows
                // the top entries in its list keeps them.
                if (tops != null) {
                    ((RankListView) getViewSetCards(presenter)).prependItems(tops);
                }
            }

            @Override
            public void onFailure(int resultCode, String errMsg, int nextOffset, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                if (requestOffset != nextOffset) {
                    return;
                }
                RankListPresenter presenter = RankListPresenter.this;
                if (!((RankListView) getViewForErrorCheck(presenter)).isActive()) {
                    return;
                }
                ((RankListView) getViewUpdate(presenter)).hideLoading();
                ((RankListView) getViewCheck(presenter)).onLoadError("");
            }
        });
    }

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public void logDelay(long duration) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
    }

    /**
     * Adds both delay fields to duration, so 100 gives 800, then logs that total and returns it.
     */
    public long accumulateDelay(long duration) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + duration;
        logDelay(total);
        return total;
    }
}

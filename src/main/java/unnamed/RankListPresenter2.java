/*
 * Loads pages of a ranking for a view and splits the first page into a top three and the rest.
 * loadRankList builds request parameters from listType, rankType and a start offset, adds the
 * view's tab title, and sends the request. The callback ignores replies whose offset differs from
 * the one sent. Otherwise it advances offset by the rows received and passes the rows, the
 * caller's own entry and a countdown to the view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.student.bugly.RankPage;

import selsavex.SelsaVex;

public final class RankListPresenter2 extends BaseViewModel<RankDataListener>
        implements RankListContract {

    public final int listType;
    public final int rankType;
    /**
     * Start of the next page; each accepted reply advances it.
     */
    public int offset = 0;
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    public RankListPresenter2(int listType, int rankType) {
        new DataHolder<>();
        this.rankType = rankType;
        this.listType = listType;
    }

    @Override
    public void loadRankList(boolean isRefresh) {
        SelsaVex.SelsaVex &= 0xe;
        // true resumes from the stored offset; false restarts at 0.
        final int previousOffset = isRefresh ? offset : 0;
        int listType = this.listType;
        int rankType = this.rankType;

        HashMap<String, Object> hashMap;
        // listType 1 uses the primary parameter builder; any other value uses the secondary one.
        if (listType == 1) {
            hashMap = RoomApi.primaryRankParams(rankType, previousOffset);
        } else {
            hashMap = RoomApi.secondaryRankParams(rankType, previousOffset);
        }
        hashMap.put(StringResolver.decode("AQQMRwYe="), view.getTabTitle());
        HttpClient2.request(hashMap, previousOffset, new HttpCallback<ApiResponse<RankPage<BubbleConfig>>>() {

            public void handleSuccess(int code, ApiResponse<RankPage<BubbleConfig>> apiResponse, int offsetCount, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                // A reply tagged with a different offset than this request's is dropped, so an
                // older page cannot overwrite a newer one.
                if (previousOffset != offsetCount) {
                    return;
                }

                RankListPresenter2.this.view.hideLoading();

                List<BubbleConfig> ranks = apiResponse.data.ranklist;
                final int offset = previousOffset;
                // Example: start 20 with 15 rows received sets offset to 35.
                RankListPresenter2.this.offset = offset + ranks.size();


                ArrayList<BubbleConfig> rankCopy = new ArrayList<>(ranks);
                // First page only: up to three leading rows go to showTopRank and are removed from
                // the copy given to showRankList. With 10 rows, 3 are shown on top and 7 listed.
                // removeAll drops every row equal to a top row.
                if (offsetCount == 0) {
                    List<BubbleConfig> topRanks;
                    if (ranks.size() > 3) {
                        // subList is a view backed by ranks, not a copy.
                        topRanks = ranks.subList(0, 3);
                    } else {
                        topRanks = ranks;
                    }
                    RankListPresenter2.this.view.showTopRank(topRanks);
                    rankCopy.removeAll(topRanks);
                }

                RankListPresenter2.this.view.showRankList(rankCopy, apiResponse.data.myself, offset, apiResponse.data.countdown);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, int offsetCount, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                if (previousOffset != offsetCount) {
                    return;
                }

                RankListPresenter2.this.view.hideLoading();
                // Shows an empty message whatever the error code.
                RankListPresenter2.this.view.showError("");

            }

            @Override
            public void onSuccess(int code, ApiResponse<RankPage<BubbleConfig>> result, int offsetCount, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                // Delegates to handleSuccess through a raw cast.
                handleSuccess(code, (ApiResponse) result, offsetCount, tag);
            }
        });
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Block3.appendValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, delay 100 gives 800, which is logged before being returned.
        long total = baseDelay + extraDelay + delay;
        logDelay(total);
        return total;
    }
}

/*
 * Loads the song list for one KTV id into observable items and status values. loadPage sends a
 * request carrying the id; a successful response with songs goes to appendItems, a failure to
 * notifyError, and both ignore replies whose request id no longer matches the loader's current
 * page. Status pairs are 1 for loaded, 0 for empty and -1 with the error message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selsavex.SelsaVex;

public final class SongListLoader extends PagedListLoader<SongListData.Song> {
    public final int ktvId;
    public transient long timeoutStart = 300L;
    public transient long timeoutEnd = 400L;

    public SongListLoader(int ktvId) {
        this.ktvId = ktvId;
    }

    /**
     * Example: with the defaults and base 50 the total is 300 + 400 + 50 = 750, logged and
     * returned.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.timeoutStart + this.timeoutEnd + base;
        logDelay(total);
        return total;
    }

    public void logDelay(long j) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("", new StringBuilder(), j, StringResolver.decode(""));
    }

    @Override
    public void loadPage(boolean refresh, int page) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode(""));
        params.put(StringResolver.decode(""), ktvId);

        HttpClient2.request(AppConfig.baseLogPath, params, new ResponseConverter<ApiResponse<SongListData>>() {
            public void handleResult(int requestCode, ApiResponse<SongListData> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // A successful reply with null data or a null song list calls neither appendItems
                // nor notifyError, so the status stays as it was.
                if (response.isSuccess() && response.data != null && response.data.getSongs() != null) {

                    List<SongListData.Song> songs = response.data.getSongs();
                    // The request id is passed as the target page that appendItems compares with
                    // the current page.
                    SongListLoader.this.appendItems(refresh, requestId, songs);
                }
            }

            @Override
            public void onError(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                SongListLoader.this.notifyError(refresh, requestId, code, message);
            }

            @Override
            public void onSuccess(int code, ApiResponse<SongListData> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, (ApiResponse) response, requestId, extra);
            }
        });
    }

    @Override
    public void notifyError(boolean more, int targetPage, int errCode, String errMsg) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.page == targetPage) {
            this.status.setValue(MapPair.of(-1, errMsg));
        }
    }

    @Override
    public void appendItems(boolean more, int targetPage, List<SongListData.Song> items) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.page != targetPage) {
            return;
        }
        ObservableValue<MapPair<Integer, String>> statusLiveData = this.status;
        // Null or empty songs publish status 0 and leave the current items untouched.
        if (items == null || items.isEmpty()) {
            statusLiveData.setValue(MapPair.of(0, ""));
            return;
        }

        ObservableValue<List<SongListData.Song>> itemsLiveData = this.items;
        List<SongListData.Song> currentItems = itemsLiveData.getValue();

        if (currentItems == null) {
            currentItems = new ArrayList<>();
        }

        // The held list is cleared and refilled, so each accepted page replaces the earlier
        // contents rather than adding to them.
        currentItems.clear();
        currentItems.addAll(items);
        itemsLiveData.setValue(currentItems);
        // Status is published after the items, so a status observer sees the new items already in
        // place.
        statusLiveData.setValue(MapPair.of(1, ""));
    }
}

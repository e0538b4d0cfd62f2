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
            public void handleResult(int requestCode, ApiResponse<SongListData> response, int i2, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                if (response.isSuccess() && response.data != null && response.data.getSongs() != null) {

                    List<SongListData.Song> songs = response.data.getSongs();
                    SongListLoader.this.appendItems(refresh, i2, songs);
                }
            }

            @Override
            public void onError(int i, String str, int i2, Object obj) {
                SelsaVex.SelsaVex &= 0xe;
                SongListLoader.this.notifyError(refresh, i2, i, str);
            }

            @Override
            public void onSuccess(int i, ApiResponse<SongListData> obj, int i2, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(i, (ApiResponse) obj, i2, extra);
            }
        });
    }

    @Override
    public void notifyError(boolean z, int i, int i2, String str) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.page == i) {
            this.status.setValue(MapPair.of(-1, str));
        }
    }

    @Override
    public void appendItems(boolean z, int i, List<SongListData.Song> list) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.page != i) {
            return;
        }
        ObservableValue<MapPair<Integer, String>> statusLiveData = this.status;
        if (list == null || list.isEmpty()) {
            statusLiveData.setValue(MapPair.of(0, ""));
            return;
        }

        ObservableValue<List<SongListData.Song>> itemsLiveData = this.items;
        List<SongListData.Song> currentItems = itemsLiveData.getValue();

        if (currentItems == null) {
            currentItems = new ArrayList<>();
        }

        currentItems.clear();
        currentItems.addAll(list);
        itemsLiveData.setValue(currentItems);
        statusLiveData.setValue(MapPair.of(1, ""));
    }
}

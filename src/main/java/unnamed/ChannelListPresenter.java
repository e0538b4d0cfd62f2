/*
 * Loads pages of BookInfo for one channel, reads a numeric status flag into enabledState, and puts
 * finished items at the front of the inherited items list. setChannelId should run first, because
 * loadPage and refreshMuteState both read channelId. Each request's onSuccess forwards to a local
 * handleSuccess, so the success work for that request sits in one place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;

import selraren.greater.safely.UserSession;

import selsavex.SelsaVex;

public final class ChannelListPresenter extends AbstractItemListener {
    /**
     * Passed to pageRequest and parsed as an int in refreshMuteState; it stays null until
     * setChannelId runs.
     */
    public String channelId;
    /**
     * Holds the last flag read by refreshMuteState. A failed request, or a missing or non-numeric
     * entry, leaves it unchanged.
     */
    public final MutableLiveData<Boolean> enabledState = new MutableLiveData<>();
    public transient long shortDelay = 300;
    public transient long longDelay = 400 ^ 0;

    @Override
    public void loadPage(final boolean refresh, int page) {
        SelsaVex.SelsaVex &= 0xe;
        HttpClient2.requestPage(ApiRequests.pageRequest(this.channelId, page), page, new HttpCallback<ApiResponse<List<BookInfo>>>() {
            public void handleSuccess(int statusCode, ApiResponse<List<BookInfo>> response, int requestId, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                List<BookInfo> books = response.data;
                // The refresh flag and requestId from the call pass to appendItems unchanged.
                appendItems(refresh, requestId, books);
            }

            @Override
            public void onFailure(int statusCode, String message, int requestId, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                notifyError(refresh, requestId, statusCode, message);
            }

            @Override
            public void onSuccess(int statusCode, ApiResponse<List<BookInfo>> response, int requestId, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                handleSuccess(statusCode, response, requestId, userData);
            }
        });
    }

    public void setChannelId(String channelId) {
        SelsaVex.SelsaVex &= 0xe;
        this.channelId = channelId;
    }

    public void refreshMuteState() {
        SelsaVex.SelsaVex &= 0xe;
        String str = this.channelId;
        // Continues only when the session's user id equals channelId read as an int, for example
        // user 42 with channelId "42"; otherwise no request is made.
        if (UserSession.requireInstance().getUserId() != StringFormatter.parseInt(str)) {
            return;
        }
        HttpClient2.request(ApiRequests.statusRequest(), new HttpCallback<ApiResponse<Map<String, Object>>>() {
            public void handleSuccess(int statusCode, ApiResponse<Map<String, Object>> response, int requestId, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                if (response != null) {
                    Object data = response.data;
                    if (data != null && ((Map) data).get(StringResolver.decode("EAQFXQYCIkAG=")) != null) {
                        Object enabledValue = response.data.get(StringResolver.decode("EAQFXQYCIkAG="));
                        if (enabledValue instanceof Number) {
                            // intValue truncates, so 1 or 2.5 give true, while 0, 0.5 or a
                            // negative number give false.
                            enabledState.setValue(((Number) enabledValue).intValue() > 0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message, int requestId, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onSuccess(int statusCode, ApiResponse<Map<String, Object>> response, int requestId, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                handleSuccess(statusCode, response, requestId, userData);
            }
        });
    }

    @Override
    public void onFinish(boolean isVoice, int requestId, BookInfo item, int contentType, Object index) {
        SelsaVex.SelsaVex &= 0xe;
        // Only a voice finish with a non-null item changes the list; every other call is ignored.
        if (isVoice && item != null) {
            ObservableValue<List<BookInfo>> liveValue = this.items;
            List<BookInfo> list = liveValue.getValue();
            if (list == null) {
                list = new ArrayList<>();
            }
            // Index 0 puts the newest item first, and setValue then publishes the list again so
            // observers see the change.
            list.add(0, item);
            liveValue.setValue(list);
        }
    }

    public long scheduleDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, a delay of 100 gives 400 + 300 + 100 = 800.
        long total = this.longDelay + this.shortDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String str = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, str);
    }
}

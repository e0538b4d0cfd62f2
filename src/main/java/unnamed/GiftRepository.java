package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the gift panel's lists from the app's server (GiftUrls) and hands each answer, or its
 * failure, to the asking Callback on the main thread.
 */
public final class GiftRepository {

    /** The receiver of the lists; success is false (and the list null) when the call failed. */
    public interface Callback {
        void applyDefaultGifts(boolean success, List<RoomLevel> gifts);

        void applyRecentGifts(boolean success, ArrayList<GiftItem> gifts);

        void applyBackpackGifts(boolean success, ArrayList<GiftItem> gifts);

        /** categoryId comes back as it was asked for, so the receiver can find the tab. */
        void onGiftResult(boolean success, ArrayList<GiftItem> gifts, int pageIndex, int giftType, String categoryId);
    }

    private static final GiftRepository INSTANCE = new GiftRepository();

    private GiftRepository() {
    }

    public static GiftRepository getInstance() {
        return INSTANCE;
    }

    public void loadDefaultGifts(final Callback callback) {
        HttpClient2.request(GiftUrls.luckyBoxes(), new ResponseConverter<ApiResponse<List<RoomLevel>>>() {
            @Override
            public void onSuccess(int code, ApiResponse<List<RoomLevel>> result, int requestId, Object tag) {
                boolean ok = result != null && result.isSuccess();
                callback.applyDefaultGifts(ok, ok ? result.getData() : null);
            }

            @Override
            public void onError(int code, String message, int requestId, Object tag) {
                callback.applyDefaultGifts(false, null);
            }
        });
    }

    public void loadRecentGifts(final Callback callback) {
        HttpClient2.request(GiftUrls.recentGifts(), new ResponseConverter<ApiResponse<ArrayList<GiftItem>>>() {
            @Override
            public void onSuccess(int code, ApiResponse<ArrayList<GiftItem>> result, int requestId, Object tag) {
                boolean ok = result != null && result.isSuccess();
                callback.applyRecentGifts(ok, ok ? result.getData() : null);
            }

            @Override
            public void onError(int code, String message, int requestId, Object tag) {
                callback.applyRecentGifts(false, null);
            }
        });
    }

    public void loadCategoryGifts(int tabIndex, final int pageIndex, final int giftType, final String categoryId,
                                  final Callback callback) {
        HttpClient2.request(GiftUrls.categoryGifts(tabIndex, pageIndex, giftType, categoryId),
                new ResponseConverter<ApiResponse<ArrayList<GiftItem>>>() {
                    @Override
                    public void onSuccess(int code, ApiResponse<ArrayList<GiftItem>> result, int requestId, Object tag) {
                        boolean ok = result != null && result.isSuccess();
                        callback.onGiftResult(ok, ok ? result.getData() : null, pageIndex, giftType, categoryId);
                    }

                    @Override
                    public void onError(int code, String message, int requestId, Object tag) {
                        callback.onGiftResult(false, null, pageIndex, giftType, categoryId);
                    }
                });
    }

    public void loadBackpackGifts(int pageIndex, final Callback callback) {
        HttpClient2.request(GiftUrls.backpackGifts(pageIndex), new ResponseConverter<ApiResponse<ArrayList<GiftItem>>>() {
            @Override
            public void onSuccess(int code, ApiResponse<ArrayList<GiftItem>> result, int requestId, Object tag) {
                boolean ok = result != null && result.isSuccess();
                callback.applyBackpackGifts(ok, ok ? result.getData() : null);
            }

            @Override
            public void onError(int code, String message, int requestId, Object tag) {
                callback.applyBackpackGifts(false, null);
            }
        });
    }
}

/*
 * Paged view model for a list of ResourceConfig entries, plus an item count and a balance
 * published as LiveData. A non-refresh loadPage sends a request and appends two locally built
 * entries to the returned items. It then hands the list to appendItems and publishes the server's
 * item count on countData. A refresh load calls appendItems with a null list and sends no request.
 * loadBalance sends a separate request and publishes the balance on balanceData; on errors, only
 * the empty onError runs, leaving both values unchanged.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class FamilyViewModel extends BaseItemList<ResourceConfig> {
    public final MutableLiveData<Integer> countData = new MutableLiveData<>();

    public final MutableLiveData<Long> balanceData = new MutableLiveData<>();

    public transient
    long baseDelay = 300;

    public transient
    long extraDelay = 400;

    public FamilyViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Returns base + baseDelay + extraDelay; with the defaults of 300 and 400, a base of 100 gives
     * 800, which is also passed to logDelay.
     */
    public long applyDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long result = base + baseDelay + extraDelay;
        logDelay(result);
        return result;
    }

    public void logDelay(long result) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("");
        Logger.log("", new StringBuilder(), result, s);
    }


    @Override
    public void loadPage(boolean refresh, int page) {
        SelsaVex.SelsaVex &= 0xe;
        // Only the non-refresh branch goes to the network; a refresh passes true and a null list
        // straight to appendItems.
        if (!refresh) {
            HashMap<String, Object> params = ApiParams.Game.buildGameTutorial();
            HttpClient.request(AppConfig.baseLogPath, params, new HttpCallback<ApiResponse<ItemListResponse>>() {
                public void handleResponse(int requestId, ApiResponse<ItemListResponse> response, int page, Object userData) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Both the success flag and a non-null body are required; a null item list
                    // also skips appendItems and countData.
                    if (response.isSuccess() && response.data != null) {
                        if (response.data.getItems() != null) {
                            List<ResourceConfig> items = response.data.getItems();
                            // The two extra entries are added to the list object the response
                            // returned, so they follow the server items; the first is marked
                            // enabled and the second visible, each with a count of 1.
                            ResourceConfig item = new ResourceConfig();
                            item.setEnabled(true);
                            item.setCount(1);
                            item.setName(ResourceUtils.getString(R.string.iguana_family_get_gift));
                            items.add(item);
                            ResourceConfig item3 = new ResourceConfig();
                            item3.setVisible(true);
                            item3.setCount(1);
                            item3.setName(ResourceUtils.getString(R.string.iguana_family_receive_gifts));
                            items.add(item3);
                            appendItems(refresh, page, items);
                            // MutableLiveData.setValue must run on the main thread, so this relies
                            // on the callback being delivered there.
                            countData.setValue(response.data.getItemCount());
                        }
                    }
                }

                @Override
                public void onError(int requestId, String error, int page, Object userData) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onSuccess(int requestId, ApiResponse<ItemListResponse> response, int page, Object userData) {
                    SelsaVex.SelsaVex &= 0xe;
                    // handleResponse is a helper of this anonymous class, not an override;
                    // onSuccess simply forwards to it.
                    handleResponse(requestId, response, page, userData);
                }
            });
        } else {
            appendItems(true, page, null);
        }
    }

    public void loadBalance() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> paramsBalance = ApiParams.buildParams(StringDecoder.decode(""));
        HttpClient.fetch(AppConfig.baseLogPath, paramsBalance, new HttpCallback<ApiResponse<BalanceResponse>>() {
            public void handleResponse(int requestId, ApiResponse<BalanceResponse> response, int type, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                if (response.isSuccess() && response.data != null) {
                    // balanceData changes only on a successful response with a body; failures keep
                    // the previous value.
                    balanceData.setValue(response.data.getBalance());
                }
            }

            @Override
            public void onError(int requestId, String error, int page, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<BalanceResponse> response, int type, Object userData) {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(requestId, response, type, userData);
            }
        });
    }
}

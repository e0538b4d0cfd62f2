/*
 * Handles the backpack-state response that RefreshTask requests. When a flag in the data matches,
 * a red badge goes on the tab of type -5 and showBackpackTip runs. A rate value sets the dialog's
 * minClickInterval.
 */
package selraren.greater.safely.keypath.shandow.paaudio;

import java.util.Map;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ApiResponse;
import com.google.android.material.badge.BadgeDrawable;
import unnamed.GiftTab;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.StringResolver;

public final class RefreshCallback extends ResponseConverter<ApiResponse<Map<String, Object>>> {
    public final RefreshTask task;

    public RefreshCallback(RefreshTask task) {
        this.task = task;
    }

    /**
     * If getData throws, the result is ignored. The tab is found through tabsByType, filled by
     * refreshRunnable, and its index picks the strip tab.
     */
    public void handleResult(int requestId, ApiResponse<Map<String, Object>> result, int extraType, Object extraObj) {
        SelsaVex.SelsaVex &= 0xe;
        Map<String, Object> data;
        try {
            data = result.getData();
        } catch (Exception e) {
            return;
        }
        final RefreshTask task = this.task;
        try {
            if (data != null && StringResolver.decode("Qg===").equals(data.get(StringResolver.decode("FQ0KSQ===")))) {
                GiftTab tab = task.dialog.panelAdapter.tabsByType.get(-5);
                if (tab != null) {
                    BadgeDrawable badge = task.dialog.tabLayout.getTabAt(tab.index).getOrCreateBadge();
                    badge.setBackgroundColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_red));
                    badge.setVisible(true);
                    task.dialog.showBackpackTip();
                }
            }
            // The rate becomes an interval of 1000 / rate ms, truncated: 4 gives 250 and 3 gives
            // 333. Zero or negative rates are ignored. This shares a try block with the badge
            // step, so any exception skips both.
            Object obj = data.get(StringResolver.decode("ICYtYBwd="));
            if (obj != null && obj instanceof Number) {
                int minReqInterval = ((Number) obj).intValue();
                if (minReqInterval > 0) {
                    task.dialog.minClickInterval = (int) (1000.0 / minReqInterval);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(int requestId, String error, int extraType, Object extraObj) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSuccess(int requestId, ApiResponse<Map<String, Object>> result, int extraType, Object extraObj) {
        SelsaVex.SelsaVex &= 0xe;
        handleResult(requestId, (ApiResponse) result, extraType, extraObj);
    }
}

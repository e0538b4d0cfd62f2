/*
 * Handles the reply to the wallet request that MenuLoader sends for the lucky-number menu item
 * (action 23). On a successful reply it stores the wallet on the owning RoomMoreDialog and
 * rewrites that item's label and icon from the wallet summary. It then asks the dialog's adapter
 * to redraw the row whose actionId is 23. The item it edits is the same object MenuLoader added to
 * its list.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import selraren.greater.safely.MainApplication;

import selsavex.SelsaVex;

public final class GoldBalanceCallback extends HttpCallback<ApiResponse<LuckyNumData>> {

    public final RoomMoreDialog.MenuItem2 menuItem;

    public GoldBalanceCallback(MenuLoader holder, RoomMoreDialog.MenuItem2 item) {
        this.loader = holder;
        menuItem = item;
    }

    public final MenuLoader loader;

    /**
     * Exceptions below are caught and dropped, so a reply whose summary is null leaves the wallet
     * stored but the row unchanged.
     */
    public void onGoldLoaded(int requestId, ApiResponse<LuckyNumData> response, int httpType, Object hyberData) {
        MenuLoader holder = loader;
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (response.isSuccess()) {
                RoomMoreDialog.setWallet(holder.dialog, response.data);
                LuckyNumData.LuckyNumSummary wallet = RoomMoreDialog.getWallet(holder.dialog).getSummary();
                long gold = wallet.getGold();
                RoomMoreDialog.MenuItem2 item = menuItem;
                try {
                    if (gold > 0) {
                        Drawable drawable = MainApplication.getInstance().getResources().getDrawable(sak.ipa.rty.R.drawable.iguana_gold);
                        drawable.setBounds(0, 0, Dimens.toPx(9.67f), Dimens.toPx(9.67f));

                        SpannableStringBuilder pawd2dString = SpannableStringBuilder.valueOf(
                                UrlSpansKt2.spannableFromUrl(sak.ipa.rty.R.drawable.iguana_gold,
                                        new DrawableImageSpan(drawable, "" + sak.ipa.rty.R.drawable.iguana_gold, 4))
                        );
                        // The label becomes the gold icon span, a space and the amount; for gold
                        // 120 the row shows the icon followed by " 120".
                        pawd2dString.append(" ").append(String.valueOf(gold));
                        item.label = pawd2dString;
                    } else {
                        // Zero or negative gold shows the free text instead of a number.
                        item.label = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_free);
                    }
                    item.icon = wallet.getIcon();
                    // Only the first row with actionId 23 is refreshed, so it draws the new label
                    // and icon.
                    for (int i = 0; i < holder.dialog.adapter.size(); i++) {
                        if (((RoomMoreDialog.MenuItem2) holder.dialog.adapter.getItem(i)).actionId == 23) {
                            holder.dialog.adapter.notifyItemChangedAt(i);
                            break;
                        }
                    }
                } catch (Exception t) {
                }
            }
        } catch (Exception t) {
        }
    }

    @Override
    public void onSuccess(int requestId, ApiResponse<LuckyNumData> data, int httpId, Object user) {
        SelsaVex.SelsaVex &= 0xe;
        onGoldLoaded(requestId, (ApiResponse<LuckyNumData>) data, httpId, user);
    }

    /**
     * Nothing is stored on failure, so wallet keeps its previous value and the lucky-number row
     * keeps its empty label.
     */
    @Override
    public void onFailure(int requestId, String errorMsg, int httpId, Object user) {
        SelsaVex.SelsaVex &= 0xe;
    }
}

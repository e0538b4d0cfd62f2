/*
 * Turns the coin count picked in the download dialog into a balance charge: it computes a price
 * from the fragment's theme and opens the balance dialog with a PurchaseCallback that carries the
 * same count.
 */
package unnamed;

import selraren.greater.safely.inroom.category.BaseActivity;

import selsavex.SelsaVex;

public final class CoinSelectedListener implements kotlin.jvm.functions.Function1 {
    public final ThemeDialogFragment fragment;
    public final ItemBatch.Item themeInfo;

    public CoinSelectedListener(ThemeDialogFragment fragment, ItemBatch.Item themeInfo) {
        this.fragment = fragment;
        this.themeInfo = themeInfo;
    }

    /**
     * numbOfCoins must be non-null, because it is unboxed in the price multiplication.
     */
    public kotlin.Unit onCoinCountSelected(Integer numbOfCoins) {
        SelsaVex.SelsaVex &= 0xe;
        ItemBatch.Item themeInfo = this.themeInfo;
        if (themeInfo != null) {
            ThemeDialogFragment fragmentactivity = this.fragment;
            BaseActivity activity = (BaseActivity) fragmentactivity.getActivity();
            // The progress shown here is closed by PurchaseCallback when the charge fails, or by
            // DownloadCallback once the upload finishes.
            if (activity != null && activity.isActive()) {
                activity.showProgress();
                int length = StringFormatter.lengthOf(ThemeDialogFragment.getThemeInfo(fragmentactivity).getName());
                // The price is the count times lengthOf of the theme name, or times countOf of the
                // item URL when that length is not positive; e.g. 3 coins and a length of 5 give
                // 15.
                BalanceDialogFragment.create(activity, 2, numbOfCoins * (length > 0 ? length : StringFormatter.countOf(themeInfo.getUrl())), new PurchaseCallback(this, numbOfCoins));
            }
        }
        return null;
    }

    @Override
    public Object invoke(Object value) {
        SelsaVex.SelsaVex &= 0xe;
        return onCoinCountSelected((Integer) value);
    }
}

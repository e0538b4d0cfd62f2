package unnamed;

import selraren.greater.safely.inroom.category.BaseActivity;

import selsavex.SelsaVex;

/**
 * Result of the balance dialog opened by CoinSelectedListener. count is the chosen coin count.
 */
public final class PurchaseCallback implements BiCallback {
    public final CoinSelectedListener listener;
    public final Integer count;

    public kotlin.Unit onPurchaseResult(Boolean success, Long _balance) {
        SelsaVex.SelsaVex &= 0xe;
        if (success) {
            // Success moves the work off the UI thread. Failure only hides the progress shown
            // earlier.
            ExecutorUtils.executeOnCachedExecutor(new DownloadTask(this));
        } else {
            BaseActivity activity = (BaseActivity) listener.fragment.getActivity();
            if (activity != null) activity.hideProgress();
        }
        return null;
    }

    @Override
    public Object invoke(Object result, Object balance) {
        SelsaVex.SelsaVex &= 0xe;
        return onPurchaseResult((Boolean) result, (Long) balance);
    }

    public PurchaseCallback(CoinSelectedListener w, Integer n) {
        listener = w;
        count = n;
    }
}

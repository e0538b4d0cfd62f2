package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import sak.ipa.rty.R;

/**
 * Asks how many of a store item to buy: the item's picture and duration over a count stepper
 * (1 to 99). Confirming tells the callback the count and its place in the stepper (count - 1);
 * the dialog stays open until the caller dismisses it.
 */
public class BuyCountDialog extends BaseDialogFragment2 {

    public interface Callback {
        void onCountSelected(int count, int position);
    }

    private static final int MAX_COUNT = 99;

    private Callback callback;
    private int durationSeconds;
    private String path;
    private int count = 1;
    private TextView countView;

    public int show(FragmentTransaction transaction, Callback callback, int durationSeconds, String path) {
        this.callback = callback;
        this.durationSeconds = durationSeconds;
        this.path = path;
        this.count = 1;
        return super.show(transaction, "BuyCountDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iguana_dialog_buy_count, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoader.getInstance().loadImage(path, view.findViewById(R.id.iguana_iv_buy_count_image));
        ((TextView) view.findViewById(R.id.iguana_tv_buy_count_duration)).setText(TimeFormatter.formatDuration(durationSeconds));
        countView = view.findViewById(R.id.iguana_tv_buy_count);
        view.findViewById(R.id.iguana_tv_buy_count_minus).setOnClickListener(v -> setCount(count - 1));
        view.findViewById(R.id.iguana_tv_buy_count_plus).setOnClickListener(v -> setCount(count + 1));
        TextView confirm = view.findViewById(R.id.iguana_tv_buy_count_confirm);
        confirm.setText(ResourceUtils.getString(R.string.iguana_buy));
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCountSelected(count, count - 1);
            }
        });
        setCount(count);
    }

    private void setCount(int value) {
        count = Math.max(1, Math.min(MAX_COUNT, value));
        if (countView != null) {
            countView.setText(String.valueOf(count));
        }
    }
}

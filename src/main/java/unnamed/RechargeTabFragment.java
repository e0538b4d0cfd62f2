package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One page of the first-recharge dialog: its offer's title, marked while its tab is selected, and
 * the offer's gifts (RechargeGiftAdapter).
 */
public class RechargeTabFragment extends BaseFragment {
    private static final String KEY_SELECTED = "selected";

    private RechargeItem rechargeItem;
    private boolean tabSelected;
    private TextView titleView;
    private final RechargeGiftAdapter giftAdapter = new RechargeGiftAdapter();

    public static RechargeTabFragment newInstance(boolean selected) {
        RechargeTabFragment fragment = new RechargeTabFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SELECTED, selected);
        fragment.setArguments(args);
        fragment.tabSelected = selected;
        return fragment;
    }

    public void setRechargeItem(RechargeItem item) {
        rechargeItem = item;
        showItem();
    }

    public void setTabSelected(boolean selected) {
        tabSelected = selected;
        showItem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (savedInstanceState == null && args != null && rechargeItem == null) {
            tabSelected = args.getBoolean(KEY_SELECTED);
        }
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setGravity(Gravity.CENTER);
        page.addView(titleView);
        RecyclerView gifts = new RecyclerView(inflater.getContext());
        gifts.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        gifts.setAdapter(giftAdapter);
        page.addView(gifts);
        showItem();
        return page;
    }

    private void showItem() {
        if (titleView == null) {
            return;
        }
        titleView.setText(rechargeItem == null ? "" : rechargeItem.getTitle());
        titleView.setSelected(tabSelected);
        giftAdapter.setNewData(rechargeItem == null || rechargeItem.gifts == null
                ? new ArrayList<>() : new ArrayList<>(rechargeItem.gifts));
    }
}

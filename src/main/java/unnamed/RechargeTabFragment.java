package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** One page of the first-recharge dialog: its offer's title, marked while its tab is selected. */
public class RechargeTabFragment extends BaseFragment {
    private static final String KEY_SELECTED = "selected";

    private RechargeItem rechargeItem;
    private boolean tabSelected;
    private TextView titleView;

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
        titleView = new TextView(inflater.getContext());
        titleView.setGravity(Gravity.CENTER);
        showItem();
        return titleView;
    }

    private void showItem() {
        if (titleView == null) {
            return;
        }
        titleView.setText(rechargeItem == null ? "" : rechargeItem.getTitle());
        titleView.setSelected(tabSelected);
    }
}

/*
 * Lets the user pick a country zone from a list loaded through CountryZoneRepository, narrow it by
 * typed text, and hand the chosen item back to the caller. onAfterViews wires the adapter,
 * registers this activity as a repository listener, attaches a text watcher that updates keyword,
 * and then calls requestData. The repository callbacks onZonesLoaded and onZonesFetched pass new
 * lists to setAllItems, which calls applyFilter to rebuild filteredList and push it to the
 * adapter. The listener is removed again in onDestroy.
 */
package selraren.greater.safely.inroom.category.lucky;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

import selraren.greater.presponse.nuan.archived.going.BaseDelegateActivity;
import selraren.greater.safely.AppContext;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.CountryZoneRepository;
import unnamed.ViewDelegate;
import unnamed.CountryZoneAdapter;
import unnamed.ToastHelper;
import unnamed.ItemClickListener;
import unnamed.NetworkUtils;
import unnamed.ToolbarHelper;
import unnamed.StringResolver;
import unnamed.CountryZoneViewDelegate;
import unnamed.DialogHelper;
import unnamed.Logger4;
import unnamed.RoomInfo4;

public class CountryZoneSelectActivity extends BaseDelegateActivity implements
        View.OnClickListener, ItemClickListener, CountryZoneRepository.Listener {

    public static final String EXTRA_SELECTED_ITEM = StringResolver.decode("EA4eQB0CGA===");

    public transient long initialDelay = 300;
    public transient long baseDelay = 400;

    public CountryZoneAdapter adapter;

    /**
     * Cleared and refilled on every filter pass rather than reallocated, so the adapter receives
     * the same list object each time.
     */
    public final ArrayList<RoomInfo4> filteredList = new ArrayList<>();
    public final ArrayList<RoomInfo4> allItems = new ArrayList<>();
    /**
     * An empty keyword disables filtering, so every loaded item is shown.
     */
    public String keyword = "";
    /**
     * Set by onZonesLoaded; onZonesFetched reads it to decide whether a failed fetch should
     * replace what is already on screen.
     */
    public boolean success;

    /**
     * A null list keeps the previous items but still reruns the filter against the current
     * keyword.
     */
    private void setAllItems(ArrayList<RoomInfo4> items) {
        SelsaVex.SelsaVex &= 0xe;
        if (items != null) {
            allItems.clear();
            allItems.addAll(items);
        }
        applyFilter();
    }

    private void applyFilter() {
        SelsaVex.SelsaVex &= 0xe;
        filteredList.clear();
        final ArrayList<Object> tempList = new ArrayList<>();
        if (allItems != null && !allItems.isEmpty()) {
            if (TextUtils.isEmpty(keyword)) {
                filteredList.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    final RoomInfo4 item = allItems.get(i);
                    // Title and description match without regard to case, while code and detail
                    // match as decimal text against the raw keyword; for example, keyword "86"
                    // matches code 86 and code 860.
                    if (item.title.toLowerCase().contains(keyword.toLowerCase())
                            || item.description.toLowerCase().contains(keyword.toLowerCase())
                            || String.valueOf(item.code).contains(keyword)
                            || String.valueOf(item.detail).contains(keyword)) {
                        filteredList.add(item);
                    }
                }
            }
            // Only the first item of each sessionId group is flagged
            for (int i = 0; i < filteredList.size(); i++) {
                final RoomInfo4 item = filteredList.get(i);
                // Reset first because items are kept between passes, so a true left by an earlier
                // filter could otherwise stay set.
                item.enabled = false;
                // Example: sessionIds A, A, B give enabled true, false, true. If the keyword
                // removes the first A, the second A is now first in its group and becomes enabled.
                if (!tempList.contains(item.sessionId)) {
                    item.enabled = true;
                    tempList.add(item.sessionId);
                }
            }
        }
        // The adapter is null until onAfterViews runs, but the filtered list is still rebuilt.
        if (adapter != null) {
            adapter.setItems(filteredList);
        }
    }

    @Override
    public void onAfterViews() {
        SelsaVex.SelsaVex &= 0xe;
        super.onAfterViews();
        ToolbarHelper.setBackButtonRes(getToolbar(), this, R.string
                .iguana_select_country_zone, clickListener);

        ((CountryZoneViewDelegate) delegate).setRetryView(this, R.id.iguana_load_fail_view);
        ((CountryZoneViewDelegate) delegate).bindActivity(this);
        adapter = new CountryZoneAdapter(this, this);
        ((CountryZoneViewDelegate) delegate).setAdapter(adapter);
        // Registered before requestData so that the repository has a listener for the load result.
        CountryZoneRepository.getInstance().addListener(this);
        ((CountryZoneViewDelegate) delegate).addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
                keyword = s.toString();
                applyFilter();
            }
        });
        requestData();
    }

    @Override
    public ViewDelegate createDelegate() {
        SelsaVex.SelsaVex &= 0xe;
        return newPresenter();
    }

    public void requestData() {
        SelsaVex.SelsaVex &= 0xe;
        // When offline, the repository is not called, so no callback follows and the failure view
        // and toast are shown here instead.
        if (NetworkUtils.isNetworkAvailable()) {
            DialogHelper.showDialogSimple(this, R.string.iguana_loading);
            CountryZoneRepository.getInstance().requestZones(17);
        } else {
            if (delegate != null) {
                ((CountryZoneViewDelegate) delegate).showLoadFailed();
            }
            ToastHelper.show(AppContext.requireInstance(), R
                    .string.iguana_net_is_invalid_tip);
        }
    }


    public CountryZoneViewDelegate newPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        return new CountryZoneViewDelegate();
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Tapping the no-data layout retries the whole request.
        if (v.getId() == R.id.iguana_no_data_root_layout) {
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
        CountryZoneRepository.getInstance().removeListener(this);
    }

    @Override
    public void onItemChildClick(int actionCode, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The position indexes the adapter's items, which follow filteredList order, not allItems.
        final RoomInfo4 item = (RoomInfo4) adapter.getItems().get(position);
        if (actionCode == R.id.iguana_item_country_total_layout) {
            final Intent intent = this.getIntent();
            intent.putExtra(EXTRA_SELECTED_ITEM, item);
            // The starting intent is reused with the selected item added and returned with result
            // code 2.
            setResult(2, intent);
            finish();
        }
    }

    @Override
    public void onZonesLoaded(boolean isSuccess, ArrayList<RoomInfo4> list, int countries) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        ((CountryZoneViewDelegate) delegate).showContent();
        success = isSuccess && list != null && list.size() > 0;
        // An empty list counts as a failure and, when a sync follows, leaves a cancelable loading
        // dialog up.
        if (isSuccess && list != null && list.size() > 0) {
            setAllItems(list);
        } else if (AppContext.isDefaultEnv()) {
            ((CountryZoneViewDelegate) delegate).showLoadFailed();
        } else {
            DialogHelper.showCancelableDialog(this, R.string.iguana_loading, true);
        }
        // Outside the default environment a sync always follows the load, whatever the load
        // returned; if the network is down at that point, the failure view and toast are shown.
        if (!AppContext.isDefaultEnv()) {
            if (NetworkUtils.isNetworkAvailable()) {
                CountryZoneRepository.getInstance().syncZones(17);
            } else {
                if (delegate != null) {
                    ((CountryZoneViewDelegate) delegate).showLoadFailed();
                    ToastHelper.show(AppContext.requireInstance(), R
                            .string.iguana_net_is_invalid_tip);
                }
            }
        }
    }

    @Override
    public void onZonesFetched(boolean isSuccess, ArrayList<RoomInfo4> list, int countries) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        // A successful fetch with a null list keeps the items already shown.
        if (isSuccess) {
            setAllItems(list);
        } else {
            // The failure view is shown only when the earlier load produced no items, so a good
            // list stays visible.
            if (!success && delegate != null) {
                ((CountryZoneViewDelegate) delegate).showLoadFailed();
            }
        }
    }

    public long computeTimeout(final long remaining) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: 300 + 400 + remaining 100 gives 800.
        long timeout = initialDelay + baseDelay + remaining;
        logTimeout(timeout);
        return timeout;
    }

    public void logTimeout(final long timeout) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), timeout, StringResolver.decode("OiY+bycx="));
    }

    @Override
    public void onStatusChanged(int status) {
        SelsaVex.SelsaVex &= 0xe;
    }
}

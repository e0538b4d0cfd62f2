package unnamed;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

/** The country-zone picker's views: a search field over the zone list, or the retry view. */
public class CountryZoneViewDelegate extends ViewDelegate {
    private View retryView;

    @Override
    public int getRootLayoutId() {
        return R.layout.iguana_activity_country_zone;
    }

    /** The view of id retryId shows when loading fails; a tap on its no-data layout goes to listener. */
    public void setRetryView(View.OnClickListener listener, int retryId) {
        retryView = get(retryId);
        View tapTarget = retryView.findViewById(R.id.iguana_no_data_root_layout);
        (tapTarget != null ? tapTarget : retryView).setOnClickListener(listener);
    }

    public void bindActivity(Activity activity) {
        RecyclerView list = get(R.id.iguana_rv_country_zone);
        list.setLayoutManager(new LinearLayoutManager(activity));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = get(R.id.iguana_rv_country_zone);
        list.setAdapter(adapter);
    }

    public void addTextWatcher(TextWatcher watcher) {
        EditText search = get(R.id.iguana_et_country_zone_search);
        search.addTextChangedListener(watcher);
    }

    public void showLoadFailed() {
        get(R.id.iguana_rv_country_zone).setVisibility(View.GONE);
        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
        }
    }

    public void showContent() {
        get(R.id.iguana_rv_country_zone).setVisibility(View.VISIBLE);
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
    }
}

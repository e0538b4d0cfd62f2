/*
 * A swipe-to-refresh listener that routes each refresh by index: 0 reloads a
 * CorrelationDistanceFragment, and any other index refreshes a SettingsPanel. The fragment must be
 * of the type its index expects, or the cast throws ClassCastException.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int index;
    public final Fragment fragment;

    public FragmentRefreshListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        switch (this.index) {
            case 0:
                CorrelationDistanceFragment.reloadData((CorrelationDistanceFragment) this.fragment);
                break;
            default:
                SettingsPanel.refreshContent((SettingsPanel) this.fragment);
                break;
        }
    }
}

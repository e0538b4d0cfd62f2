/*
 * Receives the match count from a filter run started by SearchTextWatcher. It hides noDataView
 * when the count is above zero, and otherwise shows it with the no-matching-results text.
 */
package selraren.greater.presponse.documents.rotating.octant;

import android.widget.Filter;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class TextFilterListener implements Filter.FilterListener {
    public final SearchTextWatcher watcher;

    public TextFilterListener(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onFilterComplete(int count) {
        SelsaVex.SelsaVex &= 0xe;
        final SearchTextWatcher watcher = this.watcher;

        if (count > 0) watcher.activity.noDataView.hide();
        else watcher.activity.noDataView.showWithIcon(0, R.string.iguana_no_matching_results);
    }


}

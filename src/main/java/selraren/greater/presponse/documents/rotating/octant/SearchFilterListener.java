/*
 * Receives the match count from a filter run started by SearchEditorListener and reaches the
 * activity through that listener. It hides noDataView when at least one song matches, and
 * otherwise shows it with the no-matching-results text.
 */
package selraren.greater.presponse.documents.rotating.octant;

import android.widget.Filter;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class SearchFilterListener implements Filter.FilterListener {
    public final SearchEditorListener listener;

    public SearchFilterListener(SearchEditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFilterComplete(int count) {
        SelsaVex.SelsaVex &= 0xe;
        final SearchEditorListener listener = this.listener;

        if (count > 0) listener.activity.noDataView.hide();
        else listener.activity.noDataView.showWithIcon(0, R.string.iguana_no_matching_results);
    }


}

/*
 * Re-filters PlayListActivity's song list after every edit of the search field, so results follow
 * typing without pressing search. TextFilterListener then updates noDataView. Of the three
 * callbacks, only afterTextChanged does anything, passing the current text straight to the
 * adapter's song filter.
 */
package selraren.greater.presponse.documents.rotating.octant;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

import selsavex.SelsaVex;

import unnamed.SongListAdapter;

public final class SearchTextWatcher implements TextWatcher {
    public final PlayListActivity activity;

    public SearchTextWatcher(PlayListActivity activity) {
        this.activity = activity;
    }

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
        PlayListActivity activity = this.activity;
        SongListAdapter adapter = activity.adapter;
        Filter filter = adapter.getSongFilter();
        filter.filter(s, new TextFilterListener(this));
    }


}

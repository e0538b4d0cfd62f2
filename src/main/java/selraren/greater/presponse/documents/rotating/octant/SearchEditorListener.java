/*
 * Handles the search key on the soft keyboard for PlayListActivity. It hides the keyboard and
 * filters the activity's adapter by the text in searchView, and SearchFilterListener reports the
 * match count.
 */
package selraren.greater.presponse.documents.rotating.octant;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Filter;
import android.widget.TextView;

import selsavex.SelsaVex;

import unnamed.KeyboardUtils;
import unnamed.SongListAdapter;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final PlayListActivity activity;

    public SearchEditorListener(PlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击键盘的回车键（搜索）
            PlayListActivity activity = this.activity;
            KeyboardUtils.hideKeyboard(activity.searchView);
            SongListAdapter adapter = activity.adapter;
            Filter filter = adapter.getSongFilter();
            filter.filter(activity.searchView.getText(), new SearchFilterListener(this));
        }
        // Returns false for every action id, including search, so the editor's default handling of
        // the action still runs.
        return false;
    }


}

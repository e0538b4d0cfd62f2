/*
 * Runnable that calls one of three SearchView members on a stored view, chosen by which. The
 * values 0 and 1 select two static calls, and any other value calls J on the instance.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchViewTask implements Runnable {
    public final int which;
    public final SearchView searchView;

    public SearchViewTask(SearchView searchView, int i) {
        this.which = i;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        int i = this.which;
        SearchView searchView = this.searchView;
        switch (i) {
            case 0:
                SearchView.e(searchView);
                return;
            case 1:
                SearchView.i(searchView);
                return;
            default:
                searchView.J();
                return;
        }
    }
}

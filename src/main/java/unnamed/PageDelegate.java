package unnamed;

import android.view.View;

/** The view part of a page: what a delegate activity shows as its content. */
public interface PageDelegate {
    View getRootView();
}

package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages: BaseFragment2's screen helpers plus the visibility hooks. A page counts as
 * visible while it is resumed and neither it nor a parent is hidden; the change is told to the
 * page and to its child pages.
 */
public class BaseFragment extends BaseFragment2 {

    public boolean visibleToUser;
    public boolean lazyLoaded;

    /** Told each time the page turns visible or hidden; calls onVisibilityChanged and onVisibleChanged. */
    public void onVisibleHintChanged(boolean isVisibleToUser) {
        onVisibilityChanged(isVisibleToUser);
        onVisibleChanged(isVisibleToUser);
    }

    /** The list pages' name for the same change (see PresenterFragment). */
    public void onVisibleChanged(boolean visible) {
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    /** Called the first time the page turns visible. */
    public void onLazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    public boolean isHiddenInTree() {
        for (Fragment fragment = this; fragment != null; fragment = fragment.getParentFragment()) {
            if (fragment.isHidden()) {
                return true;
            }
        }
        return false;
    }

    public void updateVisibility() {
        boolean visible = isResumed() && !isHiddenInTree();
        if (visible != visibleToUser) {
            visibleToUser = visible;
            if (visible && !lazyLoaded) {
                lazyLoaded = true;
                onLazyLoad();
            }
            onVisibleHintChanged(visible);
            if (!visible) {
                onPageLeave();
            }
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateVisibility();
                }
            }
        }
    }

    /** Called each time the user leaves the page (it stops being visible). */
    public void onPageLeave() {
    }

    /** Asked to load the page again; force skips what is already shown. */
    public void onRefresh(boolean force) {
    }

    /** Loads the screen's content again; the base screen has none to load. */
    public void refresh() {
    }

    /** Hides the screen's loading, empty and error views; the base screen has none. */
    public void hideStatusViews() {
    }

    /** Tells the user a load failed, with the server's message. */
    public void showError(String message) {
        showToast(message);
    }

    /** The page's view, kept by pages that inflate it once and hand it back on later onCreateView calls. */
    public View rootView;

    /** Whether the page is now shown to the user (see updateVisibility). */
    public boolean isShownToUser() {
        return visibleToUser;
    }
}

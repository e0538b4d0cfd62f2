package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import sak.ipa.rty.R;

/**
 * The view part of a delegate activity: it inflates the page's layout (getRootLayoutId), finds its
 * views and exposes what the activity drives. The toolbar is the layout's iguana_toolbar, if any.
 */
public abstract class ViewDelegate implements PageDelegate, ToolbarDelegate {
    protected View rootView;

    public abstract int getRootLayoutId();

    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getRootLayoutId(), container, false);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /** The options menu's resource, 0 for none. */
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public Toolbar getToolbar() {
        return rootView == null ? null : rootView.findViewById(R.id.iguana_toolbar);
    }

    @Override
    public void initWidget() {
    }

    public <T extends View> T get(int id) {
        return rootView.findViewById(id);
    }
}

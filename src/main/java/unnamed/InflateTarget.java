package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * What an asynchronously inflated view is handed to (ViewCallback): a holder view, or a banner
 * view (any other mode). The message list (MessageListFragment) takes both.
 */
public interface InflateTarget {
    void bindHolder(View view, int layoutId, ViewGroup parent);

    void setupBanner(View view, int layoutId, ViewGroup parent);

    static void onBindHolder(InflateTarget target, View view, int layoutId, ViewGroup parent) {
        target.bindHolder(view, layoutId, parent);
    }

    static void onBannerBound(InflateTarget target, View view, int layoutId, ViewGroup parent) {
        target.setupBanner(view, layoutId, parent);
    }
}

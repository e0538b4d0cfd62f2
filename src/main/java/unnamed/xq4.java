package unnamed;

import android.view.View;

/**
 * A view binding: the root view of one inflated layout (what androidx.viewbinding.ViewBinding is;
 * that library is not on this build's class path, so its one member stands here).
 */
public interface xq4 {
    View getRoot();
}

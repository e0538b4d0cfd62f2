/*
 * Abstract host for fragments: subclasses say whether a view exists and find views by id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentContainer {
    @Deprecated
    public Fragment instantiateFragment(Context context, String fname, Bundle args) {
        // Deprecated default that builds a fragment from a class name through
        // Fragment.instantiate.
        return Fragment.instantiate(context, fname, args);
    }
    public abstract boolean onHasView();
    public abstract View onFindViewById(int id);
}

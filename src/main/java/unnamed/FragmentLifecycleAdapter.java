/*
 * Receives fragment back-stack change notifications and forwards each one to the static
 * CpCaveFragment.onBackStackChanged, along with the host fragment and manager captured at
 * construction.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentLifecycleAdapter implements FragmentManager.OnBackStackChangedListener {
    public final CpCaveFragment      host;
    public final FragmentManager             fragmentManager;

    public FragmentLifecycleAdapter(CpCaveFragment fragment, FragmentManager manager) {
        host = fragment;
        fragmentManager = manager;
    }

    @Override
    public final void onBackStackChanged() {
        CpCaveFragment.onBackStackChanged(host, fragmentManager);
    }
}

package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Implementations are told of each fragment as it attaches, together with the manager it attached
 * through.
 */
public interface FragmentAttachListener {
    /**
     * This will be called when the fragment is attached to the host.
     *
     * @param fragmentManager the fragment manager where the fragment is attached.
     * @param fragment the fragment which is attached to the host.
     */
    void onAttachFragment(androidx.fragment.app.FragmentManager fragmentManager, Fragment fragment);
}

/*
 * Abstract selection state that holds a selected index starting at -1 and adds no keys.
 */
package unnamed;

import java.util.HashSet;

public abstract class BaseSelectionItem extends ConstraintSetState {

    public int selectedIndex = -1;

    @Override
    public void collectKeys(HashSet<String> keys) {

    }

}

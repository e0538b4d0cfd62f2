/*
 * Merges the app's own menu interface with the platform SubMenu, so one object can be used as
 * either type.
 */
package unnamed;

import android.view.SubMenu;

public interface ExtendedSubMenu extends AppMenu, SubMenu {}

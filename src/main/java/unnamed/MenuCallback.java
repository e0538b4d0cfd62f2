/*
 * Contract for an options menu: create it with an inflater, prepare it, handle a selected item
 * with a boolean result, and react when it closes.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuCallback {
   void onCreateMenu(Menu menu, MenuInflater inflater);

   void onPrepareMenu(Menu menu);

   boolean onMenuItemSelected(MenuItem item);

   void onMenuClosed(Menu menu);
}

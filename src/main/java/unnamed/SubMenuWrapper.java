/*
 * SubMenu adapter that forwards every call to a wrapped ExtendedSubMenu. The base MenuWrapper
 * handles the menu side.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends MenuWrapper implements SubMenu {

  public final ExtendedSubMenu wrapped;

  public SubMenuWrapper(Context context, ExtendedSubMenu wrapped) {
    super(context, wrapped);
    // Kept here as well as in the superclass, so the SubMenu methods can call it without a cast.
    this.wrapped = wrapped;
  }

  @Override
  public void clearHeader() {
    wrapped.clearHeader();
  }

  @Override
  public MenuItem getItem() {
    // The item is passed through wrapMenuItem, so callers get the wrapper's item type and not the
    // raw one.
    return wrapMenuItem(wrapped.getItem());
  }

  @Override
  public SubMenu setHeaderIcon(int iconRes) {
    // Every setter returns this wrapper and not the wrapped submenu, so chained calls stay on the
    // wrapper.
    wrapped.setHeaderIcon(iconRes);
    return this;
  }

  @Override
  public SubMenu setHeaderTitle(int titleRes) {
    wrapped.setHeaderTitle(titleRes);
    return this;
  }

  @Override
  public SubMenu setHeaderView(View view) {
    wrapped.setHeaderView(view);
    return this;
  }

  @Override
  public SubMenu setIcon(int iconRes) {
    wrapped.setIcon(iconRes);
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(Drawable icon) {
    wrapped.setHeaderIcon(icon);
    return this;
  }

  @Override
  public SubMenu setHeaderTitle(CharSequence title) {
    wrapped.setHeaderTitle(title);
    return this;
  }

  @Override
  public SubMenu setIcon(Drawable icon) {
    wrapped.setIcon(icon);
    return this;
  }
}

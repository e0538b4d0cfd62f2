package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import selraren.greater.presponse.pennyweight.scrollable.BarContainerLayout;

import sak.ipa.rty.R;

public final class ToolbarBinding implements ViewBinding {
  public final BarContainerLayout rootView;

  public final ActionMenuView actionMenu;

  /**
   * realToolBar, the duplicate root and viewLine must exist for bind to succeed, but only rootView
   * and actionMenu are kept.
   */
  private ToolbarBinding(BarContainerLayout rootView,
      ActionMenuView actionMenu, Toolbar realToolBar,
      BarContainerLayout root, View viewLine) {
    this.rootView = rootView;
    this.actionMenu = actionMenu;
  }

  @Override
  public BarContainerLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each lookup so the exception names the first missing view.
   */
  public static ToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iguana_action;
      ActionMenuView actionMenu = (ActionMenuView) ViewBinder.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }

      id = R.id.iguana_real_tool_bar;
      Toolbar realToolBar = (Toolbar) ViewBinder.findChildViewById(rootView, id);
      if (realToolBar == null) {
        break missingId;
      }

      // The root must be a BarContainerLayout. Otherwise this cast throws before view_line is
      // checked.
      BarContainerLayout root = (BarContainerLayout) rootView;

      id = R.id.iguana_view_line;
      View viewLine = ViewBinder.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ToolbarBinding(root, actionMenu, realToolBar,
          root, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

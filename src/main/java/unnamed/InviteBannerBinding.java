package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;

import sak.ipa.rty.R;

/**
 * The view binding of the game invite banner (GameInviteBanner): the web view that shows the
 * banner page and its close, confirm-close and share buttons.
 */
public final class InviteBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ContactsencryptdataView webView;

  public final ImageView closeButton;

  public final ImageView confirmButton;

  public final ImageView shareButton;

  private InviteBannerBinding(ConstraintLayout rootView, ContactsencryptdataView webView,
      ImageView closeButton, ImageView confirmButton, ImageView shareButton) {
    this.rootView = rootView;
    this.webView = webView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.shareButton = shareButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InviteBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InviteBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.iguana_game_invite_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so the exception names the first missing view.
   */
  public static InviteBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iguana_banner_web_view;
      ContactsencryptdataView webView = (ContactsencryptdataView) ViewBinder.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.iguana_banner_close;
      ImageView closeButton = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iguana_banner_confirm_close;
      ImageView confirmButton = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iguana_banner_share;
      ImageView shareButton = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new InviteBannerBinding((ConstraintLayout) rootView, webView, closeButton,
          confirmButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

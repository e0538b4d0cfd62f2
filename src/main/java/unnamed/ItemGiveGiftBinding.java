/*
 * Binds the gift item layout to typed view fields. inflate builds the hierarchy and can attach it
 * to a parent, and bind then looks up each required child by id in a fixed order. The first lookup
 * that returns null ends the chain, and that view's resource name goes into a
 * NullPointerException. A binding is therefore created only when every child exists. The root must
 * also be a PoiresultcontentsextdetailinfobusinessservicenuomientityLayout, because bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import selraren.greater.presponse.nuan.identity.PlaymodeviewcontrollerdelegateView;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.presponse.pennyweight.scrollable.PoiresultcontentsextdetailinfobusinessservicenuomientityLayout;
import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout;
import selraren.greater.presponse.pennyweight.scrollable.ShareimmergedpanelposterscollectionviewpaginglayoutLayout;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class ItemGiveGiftBinding implements ViewBinding {

  /**
   * The root of the inflated layout, returned by getRoot.
   */
  public final PoiresultcontentsextdetailinfobusinessservicenuomientityLayout rootView;

  public final ImageView backgroundImage;

  public final PlaymodeviewcontrollerdelegateView contentLayout;

  public final ImageView giftImage;

  public final ProfilerecommendanchorLayout giftLayout;

  public final TextView nameText;

  public final PlaymodeviewcontrollerdelegateView numText;

  public final CircleImageView showerIcon;

  public final ImageView avatarFrame;

  public final FrameLayout recoinsLayout;

  public final PlatformbasesourcedatainfoView svgaPlayer;

  public final PlaymodeviewcontrollerdelegateView actionDescText;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ItemGiveGiftBinding(
      PoiresultcontentsextdetailinfobusinessservicenuomientityLayout rootView,
      ShareimmergedpanelposterscollectionviewpaginglayoutLayout flAvatat,
      ImageView backgroundImage,
      PlaymodeviewcontrollerdelegateView contentLayout, ImageView giftImage,
      ProfilerecommendanchorLayout giftLayout, TextView nameText,
      PlaymodeviewcontrollerdelegateView numText,
      CircleImageView showerIcon, ImageView avatarFrame,
      FrameLayout recoinsLayout, PlatformbasesourcedatainfoView svgaPlayer,
      PlaymodeviewcontrollerdelegateView actionDescText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.giftImage = giftImage;
    this.giftLayout = giftLayout;
    this.nameText = nameText;
    this.numText = numText;
    this.showerIcon = showerIcon;
    this.avatarFrame = avatarFrame;
    this.recoinsLayout = recoinsLayout;
    this.svgaPlayer = svgaPlayer;
    this.actionDescText = actionDescText;
  }

  @Override
  public PoiresultcontentsextdetailinfobusinessservicenuomientityLayout getRoot() {
    return rootView;
  }

  public static ItemGiveGiftBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no parent layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  public static ItemGiveGiftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root by hand; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.iguana_item_give_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGiveGiftBinding bind(View rootView) {
    // Holds the id currently being looked up, so that after a break it names the missing view.
    int id;
    // A labeled block: each failed lookup breaks out to the error path, and only a complete set
    // reaches the return.
    missingId: {
      id = R.id.iguana_flAvatat;
      // flAvatat must be present like the other children.
      ShareimmergedpanelposterscollectionviewpaginglayoutLayout flAvatat = ViewBinder.findChildView(rootView, id);
      if (flAvatat == null) {
        break missingId;
      }

      id = R.id.iguana_imageBg;
      ImageView backgroundImage = ViewBinder.findChildView(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iguana_item_showgift_content;
      PlaymodeviewcontrollerdelegateView contentLayout = ViewBinder.findChildView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iguana_item_showgift_gift;
      ImageView giftImage = ViewBinder.findChildView(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.iguana_item_showgift_ll;
      ProfilerecommendanchorLayout giftLayout = ViewBinder.findChildView(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.iguana_item_showgift_name;
      TextView nameText = ViewBinder.findChildView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.iguana_item_showgift_num;
      PlaymodeviewcontrollerdelegateView numText = ViewBinder.findChildView(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.iguana_item_showgift_showerIcon;
      CircleImageView showerIcon = ViewBinder.findChildView(rootView, id);
      if (showerIcon == null) {
        break missingId;
      }

      id = R.id.iguana_ivAvatatFrame;
      ImageView avatarFrame = ViewBinder.findChildView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iguana_recoins_layout;
      FrameLayout recoinsLayout = ViewBinder.findChildView(rootView, id);
      if (recoinsLayout == null) {
        break missingId;
      }

      id = R.id.iguana_svgaPlay;
      PlatformbasesourcedatainfoView svgaPlayer = ViewBinder.findChildView(rootView, id);
      if (svgaPlayer == null) {
        break missingId;
      }

      id = R.id.iguana_tvActionDesc;
      PlaymodeviewcontrollerdelegateView actionDescText = ViewBinder.findChildView(rootView, id);
      if (actionDescText == null) {
        break missingId;
      }

      // A root of any other type raises ClassCastException here.
      return new ItemGiveGiftBinding((PoiresultcontentsextdetailinfobusinessservicenuomientityLayout) rootView,
          flAvatat, backgroundImage, contentLayout, giftImage, giftLayout, nameText, numText,
          showerIcon, avatarFrame, recoinsLayout, svgaPlayer, actionDescText);
    }
    // For example, if the name TextView is missing, id still holds R.id.iguana_item_showgift_name,
    // and getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

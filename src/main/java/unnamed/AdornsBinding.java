/*
 * Binds the views of one inflated layout whose root is a ConstraintLayout, so callers get typed
 * references instead of repeated lookups. bind looks up six child views in a fixed order and
 * builds the binding only when every one is found; the first lookup that returns null ends the
 * chain and makes bind throw with that view's resource name. Two of the six are checked but not
 * kept, so besides the root only the list, button, title and title background are exposed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

public final class AdornsBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final RecyclerView adornsList;

  public final TextView wearButton;

  public final TextView wearTitle;

  public final ImageView wearTitleBackground;

  /**
   * Takes the tip layout and medal texture image only so bind can pass every found view; neither
   * is stored.
   */
  private AdornsBinding(ConstraintLayout root, RelativeLayout includeTip, ImageView ivMedalTexture,
      RecyclerView adornsList, TextView wearButton, TextView wearTitle,
      ImageView wearTitleBackground) {
    this.root = root;
    this.adornsList = adornsList;
    this.wearButton = wearButton;
    this.wearTitle = wearTitle;
    this.wearTitleBackground = wearTitleBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Casts rootView to ConstraintLayout, so a root of any other type fails with ClassCastException
   * once all six children are found.
   */
  public static AdornsBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a failed lookup it still holds the ID of the view
      // that was missing.
      id = R.id.iguana_include_tip;
      RelativeLayout includeTip = (RelativeLayout) ViewBinder.findChildViewById(rootView, R.id.iguana_include_tip);
      if (includeTip != null) {
        id = R.id.iguana_iv_medal_texture;
        ImageView ivMedalTexture = (ImageView) ViewBinder.findChildViewById(rootView, R.id.iguana_iv_medal_texture);
        if (ivMedalTexture != null) {
          id = R.id.iguana_rv_adorns;
          RecyclerView adornsList = (RecyclerView) ViewBinder.findChildViewById(rootView, R.id.iguana_rv_adorns);
          if (adornsList != null) {
            id = R.id.iguana_tv_wear;
            TextView wearButton = (TextView) ViewBinder.findChildViewById(rootView, R.id.iguana_tv_wear);
            if (wearButton != null) {
              id = R.id.iguana_tv_wear_title;
              TextView wearTitle = (TextView) ViewBinder.findChildViewById(rootView, R.id.iguana_tv_wear_title);
              if (wearTitle != null) {
                id = R.id.iguana_tv_wear_title_bg;
                ImageView wearTitleBg = (ImageView) ViewBinder.findChildViewById(rootView, R.id.iguana_tv_wear_title_bg);
                if (wearTitleBg != null) {
                  return new AdornsBinding((ConstraintLayout) rootView, includeTip, ivMedalTexture,
                      adornsList, wearButton, wearTitle, wearTitleBg);
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null; leaving the labelled block goes straight to the
      // exception below.
      break missingId;
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }

}

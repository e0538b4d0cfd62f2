package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import selraren.greater.presponse.pennyweight.scrollable.BarContainerLayout;
import selraren.greater.presponse.pennyweight.scrollable.CustomTabLayout;
import selraren.greater.presponse.pennyweight.scrollable.RootContainerLayout;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

import sak.ipa.rty.R;

public final class RanksMainBinding implements ViewBinding {
  public final RootContainerLayout rootView;

  public final MediaProxyView bgAnim;

  public final ImageView backImage;

  public final ImageView questionImage;

  public final ImageView topBgImage;

  public final CustomTabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * llBarTop must be present for bind to succeed, but it is not kept as a field.
   */
  private RanksMainBinding(RootContainerLayout rootView,
      MediaProxyView bgAnim, ImageView backImage,
      ImageView questionImage, ImageView topBgImage,
      BarContainerLayout llBarTop,
      CustomTabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgAnim = bgAnim;
    this.backImage = backImage;
    this.questionImage = questionImage;
    this.topBgImage = topBgImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public RootContainerLayout getRoot() {
    return rootView;
  }

  public static RanksMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RanksMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.iguana_activity_ranks_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so the exception names the first missing view in this
   * order. The root must be a RootContainerLayout, or the cast fails.
   */
  public static RanksMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iguana_bgAnim;
      MediaProxyView bgAnim = (MediaProxyView) ViewBinder.findChildViewById(rootView, id);
      if (bgAnim == null) {
        break missingId;
      }

      id = R.id.iguana_ivBack;
      ImageView backImage = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iguana_ivQuestion;
      ImageView questionImage = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.iguana_ivTopBg;
      ImageView topBgImage = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (topBgImage == null) {
        break missingId;
      }

      id = R.id.iguana_llBarTop;
      BarContainerLayout llBarTop = (BarContainerLayout) ViewBinder.findChildViewById(rootView, id);
      if (llBarTop == null) {
        break missingId;
      }

      id = R.id.iguana_tabLayout;
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iguana_viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new RanksMainBinding((RootContainerLayout) rootView, bgAnim,
          backImage, questionImage, topBgImage, llBarTop, tabLayout, viewPager);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

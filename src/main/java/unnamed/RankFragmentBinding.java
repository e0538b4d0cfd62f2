/*
 * Binds the rank fragment layout. bind finds the self-rank include, the list and the empty-state
 * text, and wraps the include in its own RankSelfBinding. The first missing child stops the lookup
 * and throws a NullPointerException naming that id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.LinkhintmessageView;
import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class RankFragmentBinding implements ViewBinding {

  public final ProfilerecommendanchorLayout rootView;

  /**
   * A nested binding for the included self-rank layout, built from the child view found by id.
   */
  public final RankSelfBinding selfLayout;

  public final LinkhintmessageView recyclerView;

  public final TextView emptyText;

  private RankFragmentBinding(ProfilerecommendanchorLayout rootView,
      RankSelfBinding selfLayout, LinkhintmessageView recyclerView,
      TextView emptyText) {
    this.rootView = rootView;
    this.selfLayout = selfLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  public ProfilerecommendanchorLayout getRoot() {
    return rootView;
  }

  public static RankFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.iguana_rank_fragment_rank_in_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RankFragmentBinding bind(View rootView) {
    // Holds the id of the current lookup, so the error path can name the view that failed.
    int id;
    missingId: {
      id = R.id.iguana_layoutSelf;
      View layoutSelf = ViewBinder.findChildView(rootView, id);
      if (layoutSelf == null) {
        break missingId;
      }
      // Hands the inner views of the include to RankSelfBinding before the remaining lookups run.
      RankSelfBinding selfLayout = RankSelfBinding.bind(layoutSelf);

      id = R.id.iguana_recyclerview;
      LinkhintmessageView recyclerView = ViewBinder.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iguana_tv_no_data;
      TextView emptyText = ViewBinder.findChildView(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new RankFragmentBinding((ProfilerecommendanchorLayout) rootView, selfLayout, recyclerView,
          emptyText);
    }
    // id is still the last id tried, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

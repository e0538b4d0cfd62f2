package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

/**
 * The view binding of the party mode dialog (ModeSelectDialog): its titles, the mode row, the
 * seat-count grid and the action button.
 */
public final class IguanaBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView titleText;

  public final TextView partyModeText;

  public final RecyclerView pageRecycler;

  public final TextView subtitleText;

  public final RecyclerView modeRecycler;

  public final TextView iguanaTvAction;

  private IguanaBinding(LinearLayout root, TextView titleText, TextView partyModeText,
      RecyclerView pageRecycler, TextView subtitleText, RecyclerView modeRecycler,
      TextView iguanaTvAction) {
    this.root = root;
    this.titleText = titleText;
    this.partyModeText = partyModeText;
    this.pageRecycler = pageRecycler;
    this.subtitleText = subtitleText;
    this.modeRecycler = modeRecycler;
    this.iguanaTvAction = iguanaTvAction;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static IguanaBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.iguana_dialog_mode_select, null, false));
  }

  /**
   * Each id is assigned before its lookup, so the exception names the first missing view.
   */
  public static IguanaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iguana_mode_title;
      TextView titleText = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.iguana_mode_party_title;
      TextView partyModeText = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (partyModeText == null) {
        break missingId;
      }
      id = R.id.iguana_mode_page_list;
      RecyclerView pageRecycler = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
      if (pageRecycler == null) {
        break missingId;
      }
      id = R.id.iguana_mode_subtitle;
      TextView subtitleText = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.iguana_mode_seat_list;
      RecyclerView modeRecycler = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
      if (modeRecycler == null) {
        break missingId;
      }
      id = R.id.iguana_mode_action;
      TextView iguanaTvAction = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvAction == null) {
        break missingId;
      }
      return new IguanaBinding((LinearLayout) rootView, titleText, partyModeText, pageRecycler,
          subtitleText, modeRecycler, iguanaTvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

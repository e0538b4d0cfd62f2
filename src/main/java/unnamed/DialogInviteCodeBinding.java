package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of the invite code dialog (InviteCodeDialog): the tip, the code input and the
 * cancel and confirm buttons.
 */
public final class DialogInviteCodeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTip;

  public final EditText iguanaEtCode;

  public final TextView iguanaTvCancel;

  public final TextView iguanaTvConfirm;

  private DialogInviteCodeBinding(LinearLayout rootView, TextView tvTip, EditText iguanaEtCode,
      TextView iguanaTvCancel, TextView iguanaTvConfirm) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.iguanaEtCode = iguanaEtCode;
    this.iguanaTvCancel = iguanaTvCancel;
    this.iguanaTvConfirm = iguanaTvConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogInviteCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.iguana_dialog_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so the exception names the first missing view.
   */
  public static DialogInviteCodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iguana_invite_code_tip;
      TextView tvTip = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.iguana_et_code;
      EditText iguanaEtCode = (EditText) ViewBinder.findChildViewById(rootView, id);
      if (iguanaEtCode == null) {
        break missingId;
      }

      id = R.id.iguana_tv_cancel;
      TextView iguanaTvCancel = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvCancel == null) {
        break missingId;
      }

      id = R.id.iguana_tv_confirm;
      TextView iguanaTvConfirm = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvConfirm == null) {
        break missingId;
      }

      return new DialogInviteCodeBinding((LinearLayout) rootView, tvTip, iguanaEtCode,
          iguanaTvCancel, iguanaTvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

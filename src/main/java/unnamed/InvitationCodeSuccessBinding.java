/*
 * Binds the invitation-code success dialog layout to typed fields. inflate builds the view tree
 * and passes it to bind. bind resolves the cancel, confirm, content and title text views under a
 * ConstraintLayout root and throws as soon as one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

public final class InvitationCodeSuccessBinding implements ViewBinding {
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView contentText;
    public final ConstraintLayout root;
    public final TextView titleText;

    private InvitationCodeSuccessBinding(ConstraintLayout root, TextView cancelText, TextView confirmText, TextView contentText, TextView titleText) {
        this.root = root;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static InvitationCodeSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Always inflates without attaching and adds the view to parent afterwards, so parent must
        // be non-null whenever attachToRoot is true.
        View root = inflater.inflate(R.layout.iguana_fragment_dialog_invitation_code_success, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InvitationCodeSuccessBinding bind(View rootView) {
        // id is updated before each lookup. When one comes back null, control falls through with
        // id still naming that view, so the exception message names the first missing view.
        int id = R.id.iguana_tvCancel;
        TextView cancelText = (TextView) ViewBinder.findChildViewById(rootView, R.id.iguana_tvCancel);
        if (cancelText != null) {
            id = R.id.iguana_tvConfirm;
            TextView confirmText = (TextView) ViewBinder.findChildViewById(rootView, R.id.iguana_tvConfirm);
            if (confirmText != null) {
                id = R.id.iguana_tvContent;
                TextView contentText = (TextView) ViewBinder.findChildViewById(rootView, R.id.iguana_tvContent);
                if (contentText != null) {
                    id = R.id.iguana_tvTitle;
                    TextView titleText = (TextView) ViewBinder.findChildViewById(rootView, R.id.iguana_tvTitle);
                    if (titleText != null) {
                        // The root is cast to ConstraintLayout, so binding a root of another type
                        // throws ClassCastException even when all four children are found.
                        return new InvitationCodeSuccessBinding((ConstraintLayout) rootView, cancelText, confirmText, contentText, titleText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

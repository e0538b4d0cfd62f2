/*
 * Holds typed references to the text input and send icon of the user send dialog layout. inflate
 * creates the layout detached and passes its root to bind. bind finds both children by id and
 * throws, naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import selraren.greater.presponse.pennyweight.scrollable.ShareimmergedpanelposterscollectionviewpaginglayoutLayout;
import selraren.greater.presponse.pennyweight.scrollable.SvggelementView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class UserSendDialogBinding implements ViewBinding {
    public final ShareimmergedpanelposterscollectionviewpaginglayoutLayout root;
    public final EditText roomInput;
    public final SvggelementView sendIcon;

    @Override
    public ShareimmergedpanelposterscollectionviewpaginglayoutLayout getRoot() {
        return root;
    }

    private UserSendDialogBinding(
            ShareimmergedpanelposterscollectionviewpaginglayoutLayout root,
            EditText roomInput,
            SvggelementView sendIcon,
            ShareimmergedpanelposterscollectionviewpaginglayoutLayout root2
    ) {
        this.root = root;
        this.roomInput = roomInput;
        this.sendIcon = sendIcon;
    }

    public static UserSendDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserSendDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added below, so bind receives the layout root even when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.iguana_dialog_user_send, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * The input is looked up first, then the send icon, and id tracks whichever lookup is in
     * progress.
     */
    public static UserSendDialogBinding bind(View rootView) {
        int id = R.id.iguana_edt_room_input;
        EditText roomInput = ViewBinder.findView(rootView, id);

        if (roomInput != null) {
            id = R.id.iguana_iv_send_text;
            SvggelementView sendIcon = ViewBinder.findView(rootView, id);

            if (sendIcon != null) {
                // Casting rootView throws ClassCastException for a root of another type.
                return new UserSendDialogBinding(
                        (ShareimmergedpanelposterscollectionviewpaginglayoutLayout) rootView,
                        roomInput,
                        sendIcon,
                        (ShareimmergedpanelposterscollectionviewpaginglayoutLayout) rootView
                );
            }
        }

        // Reached only after a lookup returned null. For example, a layout without the send icon
        // reports the resource name of R.id.iguana_iv_send_text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

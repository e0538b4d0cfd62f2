/*
 * Binds the gift upload picture item layout to typed fields. inflate builds the view tree and
 * hands the root to bind, which looks up the add layout, the picture view and the cancel view and
 * throws if any is missing. The root must be an InternalmemebervideoanalysisviewLayout, because
 * bind casts it to that type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import selraren.greater.presponse.pennyweight.scrollable.InternalmemebervideoanalysisviewLayout;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class GiftUploadPicItemBinding implements ViewBinding {
    public final RelativeLayout addLayout;
    public final View cancelView;
    public final InternalmemebervideoanalysisviewLayout root;
    public final ImageView picView;

    private GiftUploadPicItemBinding(InternalmemebervideoanalysisviewLayout root, RelativeLayout addLayout, ImageView picView, View cancelView) {
        this.root = root;
        this.addLayout = addLayout;
        this.picView = picView;
        this.cancelView = cancelView;
    }

    public static GiftUploadPicItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a parent and is not
        // attached to one.
        return inflate(inflater, null, false);
    }

    public static GiftUploadPicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand afterwards. parent may
        // therefore be null only when attachToParent is false; otherwise addView is called on
        // null.
        View root = inflater.inflate(R.layout.iguana_activity_gift_custom_upload_pic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftUploadPicItemBinding bind(View rootView) {
        // id always holds the resource currently being looked up. The lookups stop at the first
        // null, and the code below then reports exactly that view by its resource name.
        int id = R.id.iguana_gift_custom_upload_add;
        RelativeLayout addLayout = (RelativeLayout) ViewBinder.findChildViewById(rootView, R.id.iguana_gift_custom_upload_add);
        if (addLayout != null) {
            id = R.id.iguana_gift_custom_upload_pic;
            ImageView picView = (ImageView) ViewBinder.findChildViewById(rootView, R.id.iguana_gift_custom_upload_pic);
            if (picView != null) {
                id = R.id.iguana_gift_custom_upload_pic_cancel;
                View cancelView = ViewBinder.findChildViewById(rootView, R.id.iguana_gift_custom_upload_pic_cancel);
                if (cancelView != null) {
                    return new GiftUploadPicItemBinding((InternalmemebervideoanalysisviewLayout) rootView, addLayout, picView, cancelView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public InternalmemebervideoanalysisviewLayout getRoot() {
        return this.root;
    }
}

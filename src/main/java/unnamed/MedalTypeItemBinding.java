/*
 * Binds the child views of the medal type item layout to final fields. inflate inflates the layout
 * and then calls bind. bind looks up each required child by ID in a fixed order, stops at the
 * first one missing and throws with that ID's resource name. A binding is created only when every
 * lookup succeeds, and getRoot returns the ConstraintLayout it was bound from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

import sak.ipa.rty.R;

/**
 * View binding for the medal type item layout.
 */
public final class MedalTypeItemBinding implements ViewBinding {

    public final MediaProxyView medalView;

    public final ImageView labelImage;

    public final ImageView previewImage;

    public final RelativeLayout lockLayout;

    public final TextView descText;

    public final TextView indexText;

    public final ConstraintLayout rootView;

    private MedalTypeItemBinding(ConstraintLayout rootView, MediaProxyView medalView,
            ImageView labelImage, ImageView textureTypeImage,
            ImageView previewImage, RelativeLayout lockLayout,
            TextView descText, TextView indexText,
            View space) {
        this.rootView = rootView;
        this.medalView = medalView;
        this.labelImage = labelImage;
        this.previewImage = previewImage;
        this.lockLayout = lockLayout;
        this.descText = descText;
        this.indexText = indexText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout parameters on the layout's root are not resolved against
     * a parent.
     */
    public static MedalTypeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MedalTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs;
        // attaching is then done by hand, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.iguana_activity_medal_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's ConstraintLayout root, or the cast at construction fails with
     * ClassCastException.
     */
    public static MedalTypeItemBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so when a break leaves the block, id
        // names the view that was missing and the lines after the block can report it.
        missingId: {
            id = R.id.iguana_apv_medal;
            MediaProxyView medalView = (MediaProxyView) ViewBinder.findChildViewById(rootView, id);
            if (medalView == null) {
                break missingId;
            }

            id = R.id.iguana_iv_label;
            ImageView labelImage = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (labelImage == null) {
                break missingId;
            }

            id = R.id.iguana_iv_medal_texture_type;
            ImageView textureTypeImage = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (textureTypeImage == null) {
                break missingId;
            }

            id = R.id.iguana_iv_preview;
            ImageView previewImage = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.iguana_layout_lock;
            RelativeLayout lockLayout = (RelativeLayout) ViewBinder.findChildViewById(rootView, id);
            if (lockLayout == null) {
                break missingId;
            }

            id = R.id.iguana_tv_desc;
            TextView descText = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.iguana_tv_index;
            TextView indexText = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (indexText == null) {
                break missingId;
            }

            id = R.id.iguana_view2;
            View space = ViewBinder.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            return new MedalTypeItemBinding((ConstraintLayout) rootView, medalView, labelImage,
                    textureTypeImage, previewImage, lockLayout, descText, indexText, space
            );
        }
        // getResourceName turns the numeric ID into its package:type/entry form for the message;
        // this line is only reached on a missing view, since a full match returns from inside the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

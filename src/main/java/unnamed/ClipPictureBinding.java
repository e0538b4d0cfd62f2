/*
 * View binding for the clip-picture screen layout. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and then pass the root to bind. bind
 * looks up six required children by id, in a fixed order, and builds the binding from them. If any
 * child is missing, bind throws a NullPointerException naming the first missing id. The root must
 * be a LinearLayout, because bind casts it to one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import selraren.greater.safely.backdrop.capital.ProcessImageView;

import sak.ipa.rty.R;

public final class ClipPictureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final FrameLayout confirmButton;

    @NonNull
    public final ProcessImageView processImage;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView titleText;

    /**
     * The top bar view is accepted here, so bind has already proved it exists, but it is not kept
     * in a field.
     */
    private ClipPictureBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButton,
                               @NonNull FrameLayout confirmButton, @NonNull ProcessImageView processImage,
                               @NonNull RelativeLayout topBar, @NonNull TextView confirmText,
                               @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.processImage = processImage;
        this.confirmText = confirmText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false and added afterwards, so the root's
     * layout params come from parent when one is given. A non-null parent is required when
     * attachToParent is true, because the code calls parent.addView.
     */
    @NonNull
    public static ClipPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_activity_clip_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClipPictureBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // Breaking out of this labelled block skips the return, and control falls through to the
        // error path with id still set to the id that was last looked up.
        missingId: {
            id = R.id.iguana_btn_back;
            FrameLayout backButton = ViewBinder.findChildViewById(rootView, R.id.iguana_btn_back);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.iguana_btn_confirm;
            FrameLayout confirmButton = ViewBinder.findChildViewById(rootView, R.id.iguana_btn_confirm);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.iguana_process_img;
            ProcessImageView processImage = ViewBinder.findChildViewById(rootView, R.id.iguana_process_img);
            if (processImage == null) {
                break missingId;
            }

            id = R.id.iguana_rl_top_bar;
            RelativeLayout topBar = ViewBinder.findChildViewById(rootView, R.id.iguana_rl_top_bar);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.iguana_tv_confirm;
            TextView confirmText = ViewBinder.findChildViewById(rootView, R.id.iguana_tv_confirm);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.iguana_tvTitle;
            TextView titleText = ViewBinder.findChildViewById(rootView, R.id.iguana_tvTitle);
            if (titleText == null) {
                break missingId;
            }

            // If the root view is not a LinearLayout, this cast throws ClassCastException.
            return new ClipPictureBinding((LinearLayout) rootView, backButton, confirmButton,
                processImage, topBar, confirmText, titleText);
        }
        // Resources.getResourceName throws if the id is not a known resource, so the lookup ids
        // must exist in the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

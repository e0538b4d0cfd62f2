/*
 * View binding for the medal detail dialog layout. inflate loads the layout and hands the root to
 * bind, which looks up six required child views by id and stores them with the root. The lookups
 * run in a fixed order, and the first one that is not found aborts with a NullPointerException
 * naming that id's resource. A layout edit that drops or renames any of these ids therefore fails
 * at binding time rather than on later use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class MedalDetailDialogBinding implements ViewBinding {
    public final MediaProxyView medalView;
    public final ImageView medalLightView;
    public final ImageView labelView;
    public final TextView descView;
    public final TextView levelView;
    public final TextView nameView;
    public final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, after it has checked that every view is non-null.
     */
    private MedalDetailDialogBinding(RelativeLayout rootView, MediaProxyView medalView, ImageView medalLightView, ImageView labelView, TextView descView, TextView levelView, TextView nameView) {
        this.rootView = rootView;
        this.medalView = medalView;
        this.medalLightView = medalLightView;
        this.labelView = labelView;
        this.descView = descView;
        this.levelView = levelView;
        this.nameView = nameView;
    }

    /**
     * The view must be the layout's root, and ViewBinder.findChildViewById searches beneath it for
     * each id. The nested branches only chain the checks: medal, light, label, description, level,
     * then name.
     */
    public static MedalDetailDialogBinding bind(View view) {
        MediaProxyView medalView = (MediaProxyView) ViewBinder.findChildViewById(view, R.id.iguana_apv_medal);
        StringBuilder message;
        String text;
        // The message appends the id's resource name from the view's Resources, so the failure
        // names the exact view missing from the layout.
        if (medalView == null) {
            message = new StringBuilder();
            text = "Missing required view with ID: ";
            message.append(text);
            text = view.getResources().getResourceName(R.id.iguana_apv_medal);
            message.append(text);
            throw new NullPointerException(message.toString());
        } else {
            ImageView medalLightView = (ImageView) ViewBinder.findChildViewById(view, R.id.iguana_apv_medal_light);
            if (medalLightView == null) {
                message = new StringBuilder();
                text = "Missing required view with ID: ";
                message.append(text);
                text = view.getResources().getResourceName(R.id.iguana_apv_medal_light);
                message.append(text);
                throw new NullPointerException(message.toString());
            } else {
                ImageView labelView = (ImageView) ViewBinder.findChildViewById(view, R.id.iguana_iv_label);
                if (labelView == null) {
                    message = new StringBuilder();
                    text = "Missing required view with ID: ";
                    message.append(text);
                    text = view.getResources().getResourceName(R.id.iguana_iv_label);
                    message.append(text);
                    throw new NullPointerException(message.toString());
                } else {
                    TextView descView = (TextView) ViewBinder.findChildViewById(view, R.id.iguana_tv_medal_desc);
                    if (descView == null) {
                        message = new StringBuilder();
                        text = "Missing required view with ID: ";
                        message.append(text);
                        text = view.getResources().getResourceName(R.id.iguana_tv_medal_desc);
                        message.append(text);
                        throw new NullPointerException(message.toString());
                    } else {
                        TextView levelView = (TextView) ViewBinder.findChildViewById(view, R.id.iguana_tv_medal_level_get);
                        if (levelView == null) {
                            message = new StringBuilder();
                            text = "Missing required view with ID: ";
                            message.append(text);
                            text = view.getResources().getResourceName(R.id.iguana_tv_medal_level_get);
                            message.append(text);
                            throw new NullPointerException(message.toString());
                        } else {
                            TextView nameView = (TextView) ViewBinder.findChildViewById(view, R.id.iguana_tv_medal_name);
                            if (nameView == null) {
                                message = new StringBuilder();
                                text = "Missing required view with ID: ";
                                message.append(text);
                                text = view.getResources().getResourceName(R.id.iguana_tv_medal_name);
                                message.append(text);
                                throw new NullPointerException(message.toString());
                            } else {
                                // The root cast throws ClassCastException if bind is given a view
                                // that is not a RelativeLayout, such as one of the children.
                                return new MedalDetailDialogBinding((RelativeLayout)view, medalView, medalLightView, labelView, descView, levelView, nameView);
                            }
                        }
                    }
                }
            }
        }
    }

    public static MedalDetailDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static MedalDetailDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout root itself rather
        // than the parent. A given parent still supplies the layout params, and attaching is done
        // separately below.
        View view = inflater.inflate(R.layout.iguana_activity_medal_for_user_dtl_dialog, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

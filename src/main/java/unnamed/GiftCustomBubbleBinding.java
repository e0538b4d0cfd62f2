/*
 * View binding for the custom gift bubble layout, which holds the GiftBubbleLayout root and its
 * required info TextView. Both inflate overloads inflate the layout and then hand the resulting
 * root to bind. bind looks up the child view and fails fast if the layout lacks it, so a binding
 * never holds a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.GiftBubbleLayout;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class GiftCustomBubbleBinding implements ViewBinding {
    public final GiftBubbleLayout root;

    public final TextView giftCustomInfoView;

    private GiftCustomBubbleBinding(
            GiftBubbleLayout root,
            TextView giftCustomInfoView) {
        this.root = root;
        this.giftCustomInfoView = giftCustomInfoView;
    }

    @Override
    public GiftBubbleLayout getRoot() {
        return root;
    }

    public static GiftCustomBubbleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftCustomBubbleBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches to the parent; attaching is done by hand below. This means
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.iguana_gift_custom_bubble_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftCustomBubbleBinding bind(View rootView) {
        View giftCustomInfoView = ViewBinder.findChildViewById(rootView, R.id.iguana_pop_gift_custom_info);
        if (giftCustomInfoView == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.iguana_pop_gift_custom_info);
            // The message carries the resource name of the missing ID, so the broken layout can be
            // identified.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The casts assume that the layout's root is a GiftBubbleLayout and that the found child
        // is a TextView.
        return new GiftCustomBubbleBinding((GiftBubbleLayout) rootView, (TextView) giftCustomInfoView);
    }
}

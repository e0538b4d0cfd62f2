/*
 * View binding for the user about-me fragment layout, whose root is an AboutMeLayout holding a
 * GiftListView. inflate loads the layout and hands the root to bind. bind requires the gift list
 * id and throws a NullPointerException naming its resource if it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selraren.greater.presponse.pennyweight.scrollable.AboutMeLayout;
import selraren.greater.presponse.pennyweight.scrollable.GiftListView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class UserAboutMeBinding implements ViewBinding {
    public final GiftListView giftList;
    public final AboutMeLayout rootView;

    private UserAboutMeBinding(AboutMeLayout rootView, GiftListView giftList) {
        this.rootView = rootView;
        this.giftList = giftList;
    }

    /**
     * The view must be the layout's root, and the gift list is searched for beneath it.
     */
    public static UserAboutMeBinding bind(View view) {
        GiftListView giftList = (GiftListView) ViewBinder.findChildViewById(view, R.id.iguana_rv_gift);
        StringBuilder message;
        String text;
        if (giftList == null) {
            message = new StringBuilder();
            text = "Missing required view with ID: ";
            message.append(text);
            text = view.getResources().getResourceName(R.id.iguana_rv_gift);
            message.append(text);
            throw new NullPointerException(message.toString());
        } else {
            // Throws ClassCastException if the given root is not an AboutMeLayout.
            return new UserAboutMeBinding((AboutMeLayout)view, giftList);
        }
    }

    public static UserAboutMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static UserAboutMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned root is the layout itself. A parent, which
        // must be non-null when attachToParent is true, is attached afterwards.
        View view = inflater.inflate(R.layout.iguana_fragment_user_aboutme, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public AboutMeLayout getRoot() {
        return this.rootView;
    }
}

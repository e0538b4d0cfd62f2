/*
 * Binds the profile recommend-anchor layout. bind treats the given view itself as the root
 * ProfilerecommendanchorLayout and looks up the one required TextView inside it, and getRoot
 * returns that root.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class RecommendAnchorBinding implements ViewBinding {
    public final ProfilerecommendanchorLayout rootView;
    public final TextView aresTextView;

    private RecommendAnchorBinding(ProfilerecommendanchorLayout profilerecommendanchorLayout, ProfilerecommendanchorLayout profilerecommendanchorLayout2, TextView textView) {
        this.rootView = profilerecommendanchorLayout;
        this.aresTextView = textView;
    }

    /**
     * A root view of any other class fails with ClassCastException. A missing text view throws
     * NullPointerException naming the resource ID that could not be found.
     */
    public static RecommendAnchorBinding bind(View view) {
        ProfilerecommendanchorLayout profilerecommendanchorLayout = (ProfilerecommendanchorLayout) view;
        TextView textView = (TextView) ViewBinder.findOptionalView(view, R.id.iguana_tv_ares);
        if (textView != null) {
            return new RecommendAnchorBinding(profilerecommendanchorLayout, profilerecommendanchorLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iguana_tv_ares)));
    }

    @Override
    public ProfilerecommendanchorLayout getRoot() {
        return this.rootView;
    }
}

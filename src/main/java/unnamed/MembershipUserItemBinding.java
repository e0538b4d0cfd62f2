/*
 * Binds a membership user row whose layout root is a single TextView. Both fields point to that
 * same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sak.ipa.rty.R;

public final class MembershipUserItemBinding implements xq4 {
    public final TextView root;
    public final TextView secondaryView;

    private MembershipUserItemBinding(TextView root, TextView secondaryView) {
        this.root = root;
        this.secondaryView = secondaryView;
    }

    public static MembershipUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because the view is added to it by
        // hand.
        View root = inflater.inflate(R.layout.iguana_kroom_layout_memeship_user_lv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MembershipUserItemBinding bind(View rootView) {
        // A null root fails here with the message "rootView". A root that is not a TextView fails
        // at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView itemView = (TextView) rootView;
        return new MembershipUserItemBinding(itemView, itemView);
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }
}

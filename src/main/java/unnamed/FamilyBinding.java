package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/** The view binding of a family row's layout (iguana_family). */
public final class FamilyBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final TextView urlText;
    public final TextView idText;
    public final TextView roleText;
    public final TextView summaryText;

    private FamilyBinding(LinearLayout root) {
        this.root = root;
        this.iconView = root.findViewById(R.id.iguana_family_icon);
        this.avatarView = root.findViewById(R.id.iguana_family_avatar_frame);
        this.badgeView = root.findViewById(R.id.iguana_family_badge);
        this.urlText = root.findViewById(R.id.iguana_family_url);
        this.idText = root.findViewById(R.id.iguana_family_id);
        this.roleText = root.findViewById(R.id.iguana_family_role);
        this.summaryText = root.findViewById(R.id.iguana_family_summary);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FamilyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.iguana_family, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FamilyBinding((LinearLayout) view);
    }
}

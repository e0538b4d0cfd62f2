package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import selraren.greater.safely.keypath.ValbumpreviewsView;

import sak.ipa.rty.R;

/**
 * The medal wall of a user: backgrounds, the user's avatar, the level counts and the medal grid,
 * with a label shown when there are no medals.
 */
public final class MedalBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iguanaIvMedalBg;
    public final ImageView iguanaIvMedalTypeContentBg;
    public final ValbumpreviewsView avatarView;
    public final RecyclerView statsRecycler;
    public final RecyclerView medalRecycler;
    public final TextView iguanaTvNoData;

    private MedalBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.iguanaIvMedalBg = rootView.findViewById(R.id.iguana_iv_medal_bg);
        this.iguanaIvMedalTypeContentBg = rootView.findViewById(R.id.iguana_iv_medal_type_content_bg);
        this.avatarView = rootView.findViewById(R.id.iguana_avatar_view);
        this.statsRecycler = rootView.findViewById(R.id.iguana_rv_medal_stats);
        this.medalRecycler = rootView.findViewById(R.id.iguana_rv_medal);
        this.iguanaTvNoData = rootView.findViewById(R.id.iguana_tv_no_data);
    }

    public static MedalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MedalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_activity_medal_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MedalBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import sak.ipa.rty.R;

/**
 * Binding for R.layout.iguana_rank_layout_self, the caller's own row that RankFragmentBinding
 * includes: rank, avatar, name, identity icon, title row and contribution.
 */
public final class RankSelfBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView iguanaIvIdentity;

    @NonNull
    public final RecyclerView titleList;

    @NonNull
    public final TextView contributionText;

    @NonNull
    public final View extraView;

    private RankSelfBinding(@NonNull LinearLayout rootView, @NonNull TextView rankText,
            @NonNull ImageView avatarImage, @NonNull TextView nameText,
            @NonNull ImageView iguanaIvIdentity, @NonNull RecyclerView titleList,
            @NonNull TextView contributionText, @NonNull View extraView) {
        this.rootView = rootView;
        this.rankText = rankText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.iguanaIvIdentity = iguanaIvIdentity;
        this.titleList = titleList;
        this.contributionText = contributionText;
        this.extraView = extraView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankSelfBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iguana_tv_rank;
            TextView rankText = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            id = R.id.iguana_iv_avatar;
            ImageView avatarImage = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iguana_tv_name;
            TextView nameText = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.iguana_iv_identity;
            ImageView iguanaIvIdentity = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (iguanaIvIdentity == null) {
                break missingId;
            }

            id = R.id.iguana_recycler_title;
            RecyclerView titleList = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
            if (titleList == null) {
                break missingId;
            }

            id = R.id.iguana_tv_contribution;
            TextView contributionText = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (contributionText == null) {
                break missingId;
            }

            id = R.id.iguana_view_extra;
            View extraView = ViewBinder.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            return new RankSelfBinding((LinearLayout) rootView, rankText, avatarImage, nameText,
                    iguanaIvIdentity, titleList, contributionText, extraView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

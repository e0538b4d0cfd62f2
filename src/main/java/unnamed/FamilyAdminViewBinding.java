/*
 * Holds typed references to the family admin layout's avatar, leader list, leader label, name and
 * role views, so callers can reach them without repeated lookups. inflate creates the layout and
 * hands it to bind. bind locates each required child by ID and either builds the binding or
 * throws, naming the first ID it could not find. The root must be a ProfilerecommendanchorLayout,
 * because bind casts it to that type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import selraren.greater.presponse.pennyweight.scrollable.LinkhintmessageView;
import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class FamilyAdminViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it to satisfy ViewBinding.
     */
    public final ProfilerecommendanchorLayout root;

    public final ShapeableImageView avatarView;

    public final LinkhintmessageView leaderView;

    public final TextView leaderLabel;

    public final TextView nameView;

    public final TextView roleView;

    /**
     * Only reached through bind, so every view argument has already been found non-null.
     */
    private FamilyAdminViewBinding(ProfilerecommendanchorLayout rootView, ShapeableImageView iguanaIvPatriarchAvatar, ShapeableImageView iguanaIvPatriarchFrame, LinkhintmessageView iguanaRvLeader, TextView iguanaTvLeaderLabel, TextView iguanaTvPatriarchName, TextView iguanaTvPatriarchRole) {
        this.root = rootView;
        this.avatarView = iguanaIvPatriarchAvatar;
        this.leaderView = iguanaRvLeader;
        this.leaderLabel = iguanaTvLeaderLabel;
        this.nameView = iguanaTvPatriarchName;
        this.roleView = iguanaTvPatriarchRole;
    }

    @Override
    public ProfilerecommendanchorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachment off so the parent can still supply layout parameters, then adds the
     * view itself when attachToParent is true. parent must be non-null in that case, because
     * addView is called on it.
     */
    public static FamilyAdminViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

View root = inflater.inflate(R.layout.iguana_fragment_family_admin, parent, false);if (attachToParent) {parent.addView(root);}return bind(root);
        }

    public static FamilyAdminViewBinding bind(View rootView) {

        // id is set to each ID just before its lookup, so when a lookup returns null and breaks
        // out of the labelled block, id names the missing view. Views are checked in a fixed order
        // starting with the avatar, so if several are absent only the first one is reported.
        int id;
        miss: {
            id = R.id.iguana_ivPatriarchAvatar;
            ShapeableImageView iguanaIvPatriarchAvatar = ViewBinder.findView(rootView, R.id.iguana_ivPatriarchAvatar);
            if (iguanaIvPatriarchAvatar == null) {
                break miss;
            }

            id = R.id.iguana_ivPatriarchFrame;
            ShapeableImageView iguanaIvPatriarchFrame = ViewBinder.findView(rootView, R.id.iguana_ivPatriarchFrame);
            if (iguanaIvPatriarchFrame == null) {
                break miss;
            }

            id = R.id.iguana_rvLeader;
            LinkhintmessageView iguanaRvLeader = ViewBinder.findView(rootView, R.id.iguana_rvLeader);
            if (iguanaRvLeader == null) {
                break miss;
            }

            id = R.id.iguana_tvLeaderLabel;
            TextView iguanaTvLeaderLabel = ViewBinder.findView(rootView, R.id.iguana_tvLeaderLabel);
            if (iguanaTvLeaderLabel == null) {
                break miss;
            }

            id = R.id.iguana_tvPatriarchName;
            TextView iguanaTvPatriarchName = ViewBinder.findView(rootView, R.id.iguana_tvPatriarchName);
            if (iguanaTvPatriarchName == null) {
                break miss;
            }

            id = R.id.iguana_tvPatriarchRole;
            TextView iguanaTvPatriarchRole = ViewBinder.findView(rootView, R.id.iguana_tvPatriarchRole);
            if (iguanaTvPatriarchRole != null) {
                // Reached only when all six lookups succeeded. A root of any other layout type
                // fails here with ClassCastException instead of the missing-view error.
                return new FamilyAdminViewBinding((ProfilerecommendanchorLayout) rootView, iguanaIvPatriarchAvatar, iguanaIvPatriarchFrame, iguanaRvLeader,
                        iguanaTvLeaderLabel, iguanaTvPatriarchName, iguanaTvPatriarchRole);
            }
        }

        // getResourceName turns the integer ID into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the medal list header.
 */
public final class MedalListHeaderBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView emptyImage;
    public final TextView iguanaTvGoMedal;

    private MedalListHeaderBinding(LinearLayout rootView, ImageView emptyImage, TextView iguanaTvGoMedal) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.iguanaTvGoMedal = iguanaTvGoMedal;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MedalListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MedalListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_medal_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MedalListHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iguana_emptyImage;
            ImageView emptyImage = (ImageView) ViewBinder.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }
            id = R.id.iguana_tv_go_medal;
            TextView iguanaTvGoMedal = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (iguanaTvGoMedal == null) {
                break missingId;
            }
            return new MedalListHeaderBinding((LinearLayout) rootView, emptyImage, iguanaTvGoMedal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

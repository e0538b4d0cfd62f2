package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

/**
 * View binding for the medal list.
 */
public final class MedalListBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private MedalListBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MedalListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MedalListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_medal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MedalListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iguana_recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new MedalListBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

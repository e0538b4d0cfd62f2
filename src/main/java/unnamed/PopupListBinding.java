package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

/** The views of a popup list: its one list of rows. */
public final class PopupListBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private PopupListBinding(View rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.iguana_popup_list);
    }

    public static PopupListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.iguana_popup_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new PopupListBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

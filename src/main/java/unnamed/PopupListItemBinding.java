package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/** The views of one popup list row: the spacer above it and its text. */
public final class PopupListItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView textView;

    private PopupListItemBinding(View rootView) {
        this.rootView = rootView;
        this.textView = rootView.findViewById(R.id.iguana_popup_item_text);
    }

    public static PopupListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.iguana_popup_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new PopupListItemBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/** Typed handle on the views of one Me page row, R.layout.iguana_item_me_row. */
public final class RowItemBinding implements ViewBinding {
    public final View rootView;
    public final ImageView iguanaIvIcon;
    public final TextView iguanaTvName;
    public final LinearLayout iguanaLlMedals;
    /** The "new" tip at the row's end (the union row shows it). */
    public final TextView iguanaTvTip;

    private RowItemBinding(View rootView, ImageView iguanaIvIcon, TextView iguanaTvName, LinearLayout iguanaLlMedals) {
        this.rootView = rootView;
        this.iguanaIvIcon = iguanaIvIcon;
        this.iguanaTvName = iguanaTvName;
        this.iguanaLlMedals = iguanaLlMedals;
        this.iguanaTvTip = rootView.findViewById(R.id.iguana_tv_tip);
    }

    public static RowItemBinding bind(View rootView) {
        int id = R.id.iguana_iv_icon;
        ImageView icon = ViewBinder.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.iguana_tv_name;
            TextView name = ViewBinder.findChildViewById(rootView, id);
            if (name != null) {
                id = R.id.iguana_ll_medals;
                LinearLayout medals = ViewBinder.findChildViewById(rootView, id);
                if (medals != null) {
                    return new RowItemBinding(rootView, icon, name, medals);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

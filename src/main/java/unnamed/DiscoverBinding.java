package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

/**
 * Binding for R.layout.iguana_activity_discover, the wallet screen: the balance and the list of
 * products to buy.
 */
public final class DiscoverBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView priceView;
    public final RecyclerView recyclerView;

    private DiscoverBinding(LinearLayout rootView, TextView priceView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.priceView = priceView;
        this.recyclerView = recyclerView;
    }

    public static DiscoverBinding bind(View rootView) {
        int id = R.id.iguana_tvPrice;
        TextView priceView = (TextView) ViewBinder.findChildViewById(rootView, id);
        if (priceView != null) {
            id = R.id.iguana_recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new DiscoverBinding((LinearLayout) rootView, priceView, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_activity_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

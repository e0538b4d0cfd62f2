/*
 * View binding for a payment-approval list item: bind looks up three required child views under a
 * given root and wraps them, and the two inflate methods create the layout and then delegate to
 * bind. A missing child makes bind throw instead of returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class PayApprovalItemBinding implements ViewBinding {
    public final ProfilerecommendanchorLayout rootView;
    public final TextView tvGold;
    public final TextView tvPrice;

    /**
     * The gold icon is required by bind but not kept as a field.
     */
    private PayApprovalItemBinding(ProfilerecommendanchorLayout rootView, ImageView ivGold, TextView tvGold, TextView tvPrice) {
        this.rootView = rootView;
        this.tvGold = tvGold;
        this.tvPrice = tvPrice;
    }

    public static PayApprovalItemBinding bind(View rootView) {
        int id;
        ImageView ivGold;
        
        // id is reassigned before each lookup, so when a lookup fails it still holds the ID of the
        // first missing view, which the error message then names.
        id = R.id.iguana_ivGold;
        ivGold = (ImageView) ViewBinder.findChildViewById(rootView, id);
        if (ivGold != null) {
            id = R.id.iguana_tvGold;
            TextView tvGold = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (tvGold != null) {
                id = R.id.iguana_tvPrice;
                TextView tvPrice = (TextView) ViewBinder.findChildViewById(rootView, id);
                if (tvPrice != null) {
                    // The root itself is cast, so a layout whose root is not a
                    // ProfilerecommendanchorLayout fails here with a ClassCastException.
                    return new PayApprovalItemBinding((ProfilerecommendanchorLayout) rootView, ivGold, tvGold, tvPrice);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PayApprovalItemBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    public static PayApprovalItemBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflation never attaches directly; when attachToRoot is true the view is added to parent
        // afterwards, so parent must then be non-null.
        View rootView = inflater.inflate(R.layout.iguana_activity_payapproval_item, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public ProfilerecommendanchorLayout getRoot() {
        return rootView;
    }
}

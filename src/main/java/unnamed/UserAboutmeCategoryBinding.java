/*
 * View binding for a category row. inflate() inflates the layout, adds it to a parent if asked,
 * and hands the root to bind(). bind() looks up the arrow, count and title views by id and throws
 * if any is absent. The binding keeps the root, arrow and title as fields; the count view is
 * checked but not kept.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.ContainerLayout;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

public final class UserAboutmeCategoryBinding implements ViewBinding {
    public final ImageView arrowView;
    public final ContainerLayout rootView;
    public final TextView titleView;

    private UserAboutmeCategoryBinding(ContainerLayout rootView, ImageView iguanaIvArrow, ContainerLayout iguanaLayoutCategory, TextView iguanaTvCount, TextView iguanaTvTitle) {
        this.rootView = rootView;
        this.arrowView = iguanaIvArrow;
        this.titleView = iguanaTvTitle;
    }

    @Override
    public ContainerLayout getRoot() {
        return this.rootView;
    }

    public static UserAboutmeCategoryBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    public static UserAboutmeCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added with addView, so it is attached
        // at most once. When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.iguana_fragment_user_aboutme_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserAboutmeCategoryBinding bind(View rootView) {
        String missingId;
        // i holds the id being looked up. When a lookup fails, the exception names the first
        // missing view, checked in the order arrow, count, title.
        int i = R.id.iguana_iv_arrow;
        ImageView iguanaIvArrow = (ImageView) ViewBinder.findChildViewById(rootView, R.id.iguana_iv_arrow);
        if (iguanaIvArrow != null) {
            // The root itself serves as the category container. This cast throws
            // ClassCastException if the layout's root is not a ContainerLayout.
            ContainerLayout iguanaLayoutCategory = (ContainerLayout) rootView;
            i = R.id.iguana_tv_count;
            TextView iguanaTvCount = (TextView) ViewBinder.findChildViewById(rootView, R.id.iguana_tv_count);
            if (iguanaTvCount != null) {
                i = R.id.iguana_tv_title;
                TextView iguanaTvTitle = (TextView) ViewBinder.findChildViewById(rootView, R.id.iguana_tv_title);
                if (iguanaTvTitle != null) {
                    return new UserAboutmeCategoryBinding((ContainerLayout) rootView, iguanaIvArrow, iguanaLayoutCategory, iguanaTvCount, iguanaTvTitle);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(i);
        // A binding is only built when all three views are found, so callers never receive one
        // holding a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

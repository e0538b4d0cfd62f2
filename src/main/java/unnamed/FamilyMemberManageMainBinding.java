/*
 * Holds typed references to the views of the family member management layout. inflate creates the
 * layout and passes its root to bind. bind looks up each required child by id and throws if one is
 * absent, and the toolbar child is wrapped in its own ToolbarBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;
import selraren.greater.presponse.pennyweight.scrollable.InternalmemebervideoanalysisviewLayout;

import sak.ipa.rty.R;

public final class FamilyMemberManageMainBinding implements ViewBinding {
    public final InternalmemebervideoanalysisviewLayout root;
    public final ImageView topBackground;
    public final Adtsendingmessageslistener tabLayout;
    public final ToolbarBinding toolbar;
    public final ViewPager2 viewPager;

    @Override
    public InternalmemebervideoanalysisviewLayout getRoot() {
        return root;
    }

    private FamilyMemberManageMainBinding(
            InternalmemebervideoanalysisviewLayout root,
            ImageView topBackground,
            Adtsendingmessageslistener tabLayout,
            ToolbarBinding toolbar,
            ViewPager2 viewPager
    ) {
        this.root = root;
        this.topBackground = topBackground;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static FamilyMemberManageMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    public static FamilyMemberManageMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches below. The parent still supplies
        // layout params, and bind gets the layout root rather than the parent.
        View root = inflater.inflate(R.layout.iguana_activity_family_member_manage_main, parent, false);

        if (attachToParent) {
            // attachToParent true requires a non-null parent; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Views are checked in the order top background, tab layout, toolbar, view pager. id always
     * holds the lookup in progress, so the exception names the first missing view.
     */
    public static FamilyMemberManageMainBinding bind(View rootView) {
        int id = R.id.iguana_ivTopBg;
        ImageView topBackground = ViewBinder.findView(rootView, id);

        if (topBackground != null) {
            id = R.id.iguana_tabLayout;
            Adtsendingmessageslistener tabLayout = ViewBinder.findView(rootView, id);

            if (tabLayout != null) {
                id = R.id.iguana_tool_bar;
                View toolbarView = ViewBinder.findView(rootView, id);

                if (toolbarView != null) {
                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

                    id = R.id.iguana_viewPager;
                    ViewPager2 viewPager = ViewBinder.findView(rootView, id);

                    if (viewPager != null) {
                        // Casting rootView throws ClassCastException if bind is given a root of
                        // another type.
                        return new FamilyMemberManageMainBinding(
                                (InternalmemebervideoanalysisviewLayout) rootView,
                                topBackground,
                                tabLayout,
                                toolbar,
                                viewPager
                        );
                    }
                }
            }
        }

        // Reached only after a lookup returned null. For example, a missing tab layout reports the
        // resource name of R.id.iguana_tabLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

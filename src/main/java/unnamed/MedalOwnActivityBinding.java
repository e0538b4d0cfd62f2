/*
 * Binds the views of the iguana_activity_medal_own layout to typed fields, so callers don't look
 * them up by ID. inflate creates the layout and passes its root to bind. bind looks up ten child
 * views, wraps the two included layouts in their own binding classes, and stops with a
 * NullPointerException naming the first missing ID. The result only holds references, all set once
 * in the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;
import selraren.greater.safely.keypath.ValbumpreviewsView;

import sak.ipa.rty.R;

public final class MedalOwnActivityBinding implements ViewBinding {
    /**
     * The inflated root view itself, which getRoot returns.
     */
    public final RelativeLayout       rootLayout;
    public final ValbumpreviewsView      userAvatar;
    /**
     * Both this field and toolbarInclude hold nested bindings for included layouts, not raw views.
     */
    public final AdornsBinding           adornsInclude;
    public final LinearLayout         adornsBackground;
    public final ImageView            medalBackground;
    public final ImageView            medalContentBackground;
    public final View                 wearDialogMask;
    public final RecyclerView         labelsList;
    public final Adtsendingmessageslistener tabLayout;
    public final ToolbarBinding       toolbarInclude;
    public final ViewPager2           viewPager;

    /**
     * Private, so instances come only from bind, after every looked-up view has been checked
     * non-null.
     */
    private MedalOwnActivityBinding(RelativeLayout rootLayout,
                            ValbumpreviewsView userAvatar,
                            AdornsBinding adornsInclude,
                            LinearLayout adornsBackground,
                            ImageView medalBackground,
                            ImageView medalContentBackground,
                            View wearDialogMask,
                            RecyclerView labelsList,
                            Adtsendingmessageslistener tabLayout,
                            ToolbarBinding toolbarInclude,
                            ViewPager2 viewPager) {
        this.rootLayout              = rootLayout;
        this.userAvatar              = userAvatar;
        this.adornsInclude           = adornsInclude;
        this.adornsBackground        = adornsBackground;
        this.medalBackground         = medalBackground;
        this.medalContentBackground  = medalContentBackground;
        this.wearDialogMask          = wearDialogMask;
        this.labelsList              = labelsList;
        this.tabLayout               = tabLayout;
        this.toolbarInclude          = toolbarInclude;
        this.viewPager               = viewPager;
    }

    /**
     * Passes a null parent and false, so the layout is inflated without a container to resolve its
     * root layout params against.
     */
    public static MedalOwnActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MedalOwnActivityBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // The layout is always inflated with attachToParent false and added by hand, so root is
        // the layout's own root and not parent, which is what bind expects. When attachToParent is
        // true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.iguana_activity_medal_own, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MedalOwnActivityBinding bind(View rootView) {
        // A single id variable is reassigned before each lookup, so missingView always reports the
        // ID that just failed.
        int id;

        id = R.id.iguana_gsv_user_avatar;
        ValbumpreviewsView _gsvUserAvatar = ViewBinder.findView(rootView, id);
        if (_gsvUserAvatar == null) {
            throw missingView(rootView, id);
        }

        id = R.id.iguana_include_adorns;
        // The include is fetched as a plain View, because its root is handed to AdornsBinding
        // rather than stored directly.
        View _includeAdorns = ViewBinder.findView(rootView, id);
        if (_includeAdorns == null) {
            throw missingView(rootView, id);
        }
        // Any failure inside AdornsBinding.bind propagates out of this call before the remaining
        // views are looked up.
        AdornsBinding _inAdorns = AdornsBinding.bind(_includeAdorns);

        id = R.id.iguana_include_adorns_bg;
        LinearLayout _llAdornsBg = ViewBinder.findView(rootView, id);
        if (_llAdornsBg == null) {
            throw missingView(rootView, id);
        }

        id = R.id.iguana_iv_medal_bg;
        ImageView _ivMedalBg = ViewBinder.findView(rootView, id);
        if (_ivMedalBg == null) {
            throw missingView(rootView, id);
        }

        id = R.id.iguana_iv_medal_type_content_bg;
        ImageView _ivMedalTypeContentBg = ViewBinder.findView(rootView, id);
        if (_ivMedalTypeContentBg == null) {
            throw missingView(rootView, id);
        }

        id = R.id.iguana_mask_under_wear_dialog;
        View _maskUnderWearDialog = ViewBinder.findView(rootView, id);
        if (_maskUnderWearDialog == null) {
            throw missingView(rootView, id);
        }

        id = R.id.iguana_rv_labels;
        RecyclerView _rvLabels = ViewBinder.findView(rootView, id);
        if (_rvLabels == null) {
            throw missingView(rootView, id);
        }

        id = R.id.iguana_tab_layout;
        Adtsendingmessageslistener _tabLayout = ViewBinder.findView(rootView, id);
        if (_tabLayout == null) {
            throw missingView(rootView, id);
        }

        id = R.id.iguana_tool_bar;
        View _toolBar = ViewBinder.findView(rootView, id);
        if (_toolBar == null) {
            throw missingView(rootView, id);
        }
        // The toolbar include follows the same pattern: check for null, then bind it through its
        // own binding class.
        ToolbarBinding _inToolBar = ToolbarBinding.bind(_toolBar);

        id = R.id.iguana_view_pager2;
        ViewPager2 _viewPager2 = ViewBinder.findView(rootView, id);
        if (_viewPager2 == null) {
            throw missingView(rootView, id);
        }

        // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
        return new MedalOwnActivityBinding(
                (RelativeLayout)rootView,
                                _gsvUserAvatar,
                                _inAdorns,
                                _llAdornsBg,
                                _ivMedalBg,
                                _ivMedalTypeContentBg,
                                _maskUnderWearDialog,
                                _rvLabels,
                                _tabLayout,
                                _inToolBar,
                _viewPager2);
    }

    /**
     * Returns the exception instead of throwing it, so call sites can write throw missingView(...)
     * and the compiler sees the branch end. getResourceName gives the full package:type/entry name
     * of the ID for the message.
     */
    private static NullPointerException missingView(View rootView, int viewId) {
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}

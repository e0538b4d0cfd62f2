/*
 * Binds one inflated layout to typed fields. inflate creates the view tree and hands it to bind,
 * which finds seven required children by id and builds the immutable holder. If a child is
 * missing, bind stops at the first gap and throws a NullPointerException naming that id, so once
 * construction succeeds no field is null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;
import selraren.greater.presponse.pennyweight.scrollable.PhotosviewcontrollerView;
import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout;

import sak.ipa.rty.R;

public final class GoodNumFragmentBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the given view to this type, so a root of any other type
     * fails with ClassCastException.
     */
    @NonNull
    public final ProfilerecommendanchorLayout rootView;

    @NonNull
    public final ConstraintLayout goodNumBg;

    @NonNull
    public final Adtsendingmessageslistener tabLayout;

    @NonNull
    public final TextView goodNumCenter;

    @NonNull
    public final TextView myUid;

    @NonNull
    public final TextView timeLimit;

    @NonNull
    public final PhotosviewcontrollerView uidView;

    @NonNull
    public final ViewPager2 viewPager;

    private GoodNumFragmentBinding(@NonNull ProfilerecommendanchorLayout rootView,
            @NonNull ConstraintLayout goodNumBg,
            @NonNull Adtsendingmessageslistener tabLayout,
            @NonNull TextView goodNumCenter,
            @NonNull TextView myUid,
            @NonNull TextView timeLimit,
            @NonNull PhotosviewcontrollerView uidView,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.goodNumBg = goodNumBg;
        this.tabLayout = tabLayout;
        this.goodNumCenter = goodNumCenter;
        this.myUid = myUid;
        this.timeLimit = timeLimit;
        this.uidView = uidView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ProfilerecommendanchorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodNumFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for the root's layout parameters;
        // the view is added by hand only when asked, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.iguana_fragment_good_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodNumFragmentBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each lookup breaks out of this labeled block on null; reaching the end of the block
        // means every child was found.
        missingId: {
            id = R.id.iguana_rl_good_num_bg;
            // Children are checked in this fixed sequence, so the error always names the first
            // missing one in it.
            ConstraintLayout goodNumBg = (ConstraintLayout) ViewBinder.findChildViewById(rootView, id);
            if (goodNumBg == null) {
                break missingId;
            }

            id = R.id.iguana_tabLayout;
            Adtsendingmessageslistener tabLayout = (Adtsendingmessageslistener) ViewBinder.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.iguana_tvGoodNumberCenter;
            TextView goodNumCenter = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (goodNumCenter == null) {
                break missingId;
            }

            id = R.id.iguana_tv_my_uid;
            TextView myUid = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (myUid == null) {
                break missingId;
            }

            id = R.id.iguana_tvTimeLimit;
            TextView timeLimit = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (timeLimit == null) {
                break missingId;
            }

            id = R.id.iguana_uidView;
            PhotosviewcontrollerView uidView = (PhotosviewcontrollerView) ViewBinder.findChildViewById(rootView, id);
            if (uidView == null) {
                break missingId;
            }

            id = R.id.iguana_viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBinder.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast of rootView happens only after all children are found, so a missing child
            // is reported before a wrong root type.
            return new GoodNumFragmentBinding((ProfilerecommendanchorLayout) rootView, goodNumBg,
                    tabLayout, goodNumCenter, myUid, timeLimit, uidView, viewPager);
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

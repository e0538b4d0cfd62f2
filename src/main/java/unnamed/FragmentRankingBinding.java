package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;
import sak.ipa.rty.R;

/**
 * Binding for R.layout.iguana_fragment_ranking (RankingFragment): the period tabs and their pager.
 */
public final class FragmentRankingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Adtsendingmessageslistener tabLayout;

    @NonNull
    public final ViewPager2 iguanaViewPager;

    private FragmentRankingBinding(@NonNull LinearLayout rootView,
            @NonNull Adtsendingmessageslistener tabLayout, @NonNull ViewPager2 iguanaViewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.iguanaViewPager = iguanaViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_fragment_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iguana_tabLayout;
            Adtsendingmessageslistener tabLayout = (Adtsendingmessageslistener) ViewBinder.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.iguana_viewPager;
            ViewPager2 iguanaViewPager = (ViewPager2) ViewBinder.findChildViewById(rootView, id);
            if (iguanaViewPager == null) {
                break missingId;
            }

            return new FragmentRankingBinding((LinearLayout) rootView, tabLayout, iguanaViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

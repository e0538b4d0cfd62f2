package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;

import sak.ipa.rty.R;

/**
 * View binding for the medal timeline screen: the medal card (its own medals and adorn levels),
 * the tab row and the pager below it.
 */
public final class TimelineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iguanaIvMedalBg;
    public final LinearLayout iguanaIncludeAdornsBg;
    public final ImageView iguanaIvMedalTypeContentBg;
    public final MedalBody medalBody;
    public final Adtsendingmessageslistener tabLayout;
    public final ViewPager2 iguanaViewPager2;

    /** The medal card: the medal grid with its title and more link, and the adorn level list. */
    public static final class MedalBody {
        public final RecyclerView medalList;
        public final RecyclerView adornList;
        public final TextView titleText;
        public final TextView moreText;

        MedalBody(View root) {
            medalList = root.findViewById(R.id.iguana_rv_medals);
            adornList = root.findViewById(R.id.iguana_rv_labels);
            titleText = root.findViewById(R.id.iguana_tv_medal_title);
            moreText = root.findViewById(R.id.iguana_tv_medal_more);
        }
    }

    private TimelineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.iguanaIvMedalBg = rootView.findViewById(R.id.iguana_iv_medal_bg);
        this.iguanaIncludeAdornsBg = rootView.findViewById(R.id.iguana_include_adorns_bg);
        this.iguanaIvMedalTypeContentBg = rootView.findViewById(R.id.iguana_iv_medal_type_content_bg);
        this.medalBody = new MedalBody(rootView.findViewById(R.id.iguana_medal_body));
        this.tabLayout = rootView.findViewById(R.id.iguana_tab_layout);
        this.iguanaViewPager2 = rootView.findViewById(R.id.iguana_view_pager2);
    }

    public static TimelineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_activity_medal_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TimelineBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

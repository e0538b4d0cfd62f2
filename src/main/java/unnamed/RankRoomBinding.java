package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import sak.ipa.rty.R;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.safely.keypath.Picinfooptionentity;

/**
 * Binding for R.layout.iguana_rank_fragment_rank_room (RankRoomFragment): the top three rooms, the
 * list below with its background, the empty views and the user's own room row.
 */
public final class RankRoomBinding implements ViewBinding {

    /** The user's own room row at the bottom of the page. */
    public static final class SelfBinding implements ViewBinding {
        public final View rootView;
        public final TextView tvRank;
        public final ImageView ivAvatar;
        public final TextView tvName;
        public final TextView tvHandle;
        public final ImageView iguanaIvRoomLevel;
        public final RecyclerView iguanaRecyclerTitle;
        public final TextView tvScore;

        SelfBinding(View rootView) {
            this.rootView = rootView;
            tvRank = rootView.findViewById(R.id.iguana_tv_rank);
            ivAvatar = rootView.findViewById(R.id.iguana_iv_avatar);
            tvName = rootView.findViewById(R.id.iguana_tv_name);
            tvHandle = rootView.findViewById(R.id.iguana_tv_handle);
            iguanaIvRoomLevel = rootView.findViewById(R.id.iguana_iv_room_level);
            iguanaRecyclerTitle = rootView.findViewById(R.id.iguana_recycler_title);
            tvScore = rootView.findViewById(R.id.iguana_tv_score);
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }

    public final View rootView;
    public final View listBg;
    public final RecyclerView rankList;
    public final Picinfooptionentity topEmptyView;
    public final Picinfooptionentity listEmptyView;
    public final View iguanaLlRankTop;
    public final SelfBinding iguanaLayoutSelf;

    public final View iguanaLlFirst;
    public final MediaProxyView firstAvatar;
    public final TextView firstName;
    public final TextView firstHandle;
    public final TextView firstScore;
    public final ImageView iguanaIvFirstLevel;
    public final RecyclerView iguanaRecyclerFirst;

    public final View iguanaLlSecond;
    public final View secondBg;
    public final MediaProxyView secondAvatar;
    public final TextView secondName;
    public final TextView secondHandle;
    public final TextView secondScore;
    public final ImageView iguanaIvSecondLevel;
    public final RecyclerView iguanaRecyclerSecond;

    public final View iguanaLlThird;
    public final View thirdBg;
    public final MediaProxyView thirdAvatar;
    public final TextView thirdName;
    public final TextView thirdHandle;
    public final TextView thirdScore;
    public final ImageView thirdLevelIcon;
    public final RecyclerView iguanaRecyclerThird;

    private RankRoomBinding(View rootView) {
        this.rootView = rootView;
        listBg = rootView.findViewById(R.id.iguana_list_bg);
        rankList = rootView.findViewById(R.id.iguana_rank_list);
        topEmptyView = rootView.findViewById(R.id.iguana_top_empty_view);
        listEmptyView = rootView.findViewById(R.id.iguana_list_empty_view);
        iguanaLlRankTop = rootView.findViewById(R.id.iguana_ll_rank_top);
        iguanaLayoutSelf = new SelfBinding(rootView.findViewById(R.id.iguana_layout_self));

        iguanaLlFirst = rootView.findViewById(R.id.iguana_ll_first);
        firstAvatar = rootView.findViewById(R.id.iguana_first_avatar);
        firstName = rootView.findViewById(R.id.iguana_first_name);
        firstHandle = rootView.findViewById(R.id.iguana_first_handle);
        firstScore = rootView.findViewById(R.id.iguana_first_score);
        iguanaIvFirstLevel = rootView.findViewById(R.id.iguana_iv_first_level);
        iguanaRecyclerFirst = rootView.findViewById(R.id.iguana_recycler_first);

        iguanaLlSecond = rootView.findViewById(R.id.iguana_ll_second);
        secondBg = rootView.findViewById(R.id.iguana_second_bg);
        secondAvatar = rootView.findViewById(R.id.iguana_second_avatar);
        secondName = rootView.findViewById(R.id.iguana_second_name);
        secondHandle = rootView.findViewById(R.id.iguana_second_handle);
        secondScore = rootView.findViewById(R.id.iguana_second_score);
        iguanaIvSecondLevel = rootView.findViewById(R.id.iguana_iv_second_level);
        iguanaRecyclerSecond = rootView.findViewById(R.id.iguana_recycler_second);

        iguanaLlThird = rootView.findViewById(R.id.iguana_ll_third);
        thirdBg = rootView.findViewById(R.id.iguana_third_bg);
        thirdAvatar = rootView.findViewById(R.id.iguana_third_avatar);
        thirdName = rootView.findViewById(R.id.iguana_third_name);
        thirdHandle = rootView.findViewById(R.id.iguana_third_handle);
        thirdScore = rootView.findViewById(R.id.iguana_third_score);
        thirdLevelIcon = rootView.findViewById(R.id.iguana_third_level_icon);
        iguanaRecyclerThird = rootView.findViewById(R.id.iguana_recycler_third);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RankRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_rank_fragment_rank_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RankRoomBinding(root);
    }
}

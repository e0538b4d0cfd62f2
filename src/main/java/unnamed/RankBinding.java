package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import sak.ipa.rty.R;
import selraren.greater.presponse.pennyweight.giftpack.CommentmiddlenextsectionbeanLayout;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.safely.keypath.Picinfooptionentity;

/**
 * Binding for R.layout.iguana_rank_fragment_rank (RankFragment2): the podium of the first three
 * entries, the list below, the user's own row, the region/countdown bar and the prize links.
 */
public final class RankBinding implements ViewBinding {

    /** The user's own row at the bottom of the rank page. */
    public static final class SelfBinding implements ViewBinding {
        public final View rootView;
        public final TextView rankSelf;
        public final ImageView avatarSelf;
        public final TextView nameSelf;
        public final CommentmiddlenextsectionbeanLayout badgeSelf;
        public final TextView valueSelf;
        public final RecyclerView iguanaRecyclerTitle;
        public final RecyclerView iguanaRecyclerMedal;

        SelfBinding(View rootView) {
            this.rootView = rootView;
            rankSelf = rootView.findViewById(R.id.iguana_rank_self);
            avatarSelf = rootView.findViewById(R.id.iguana_avatar_self);
            nameSelf = rootView.findViewById(R.id.iguana_name_self);
            badgeSelf = rootView.findViewById(R.id.iguana_badge_self);
            valueSelf = rootView.findViewById(R.id.iguana_value_self);
            iguanaRecyclerTitle = rootView.findViewById(R.id.iguana_recyclerTitle);
            iguanaRecyclerMedal = rootView.findViewById(R.id.iguana_recyclerMedal);
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** A podium slot's markers: online now, or in a room. */
    public static final class OnlineBinding implements ViewBinding {
        public final View rootView;
        public final TextView iguanaTvOnLine;
        public final ImageView iguanaIvInTheRoom;

        OnlineBinding(View rootView) {
            this.rootView = rootView;
            iguanaTvOnLine = rootView.findViewById(R.id.iguana_tv_on_line);
            iguanaIvInTheRoom = rootView.findViewById(R.id.iguana_iv_in_the_room);
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }

    public final View rootView;
    public final View rankListBackground;
    public final RecyclerView recyclerView;
    public final Picinfooptionentity emptyListView;
    public final Picinfooptionentity emptyTopView;
    public final View iguanaLlAresCountdown;
    public final TextView previousAwardView;
    public final TextView rewardsView;
    public final View iguanaLlRankTop;
    public final SelfBinding iguanaLayoutSelf;

    public final View iguanaLlFirst;
    public final MediaProxyView iguanaIvFirst;
    public final TextView nameFirst;
    public final TextView valueFirst;
    public final CommentmiddlenextsectionbeanLayout badgeFirst;
    public final ImageView iguanaIvFirstNationalFlag;
    public final RecyclerView iguanaRvFirstTitle;
    public final RecyclerView iguanaRvFirstMedal;
    public final OnlineBinding iguanaViewOnlineFirst;

    public final View iguanaLlSecond;
    public final View bgSecond;
    public final MediaProxyView iguanaIvSecond;
    public final TextView nameSecond;
    public final TextView valueSecond;
    public final CommentmiddlenextsectionbeanLayout badgeSecond;
    public final ImageView iguanaIvSecondNationalFlag;
    public final RecyclerView iguanaRvSecondTitle;
    public final RecyclerView iguanaRvSecondMedal;
    public final OnlineBinding iguanaViewOnlineSecond;

    public final View iguanaLlThird;
    public final View bgThird;
    public final MediaProxyView iguanaIvThird;
    public final TextView nameThird;
    public final TextView valueThird;
    public final CommentmiddlenextsectionbeanLayout badgeThird;
    public final ImageView iguanaIvThirdNationalFlag;
    public final RecyclerView iguanaRvThirdTitle;
    public final RecyclerView iguanaRvThirdMedal;
    public final OnlineBinding iguanaViewOnlineThird;

    private RankBinding(View rootView) {
        this.rootView = rootView;
        rankListBackground = rootView.findViewById(R.id.iguana_rank_list_background);
        recyclerView = rootView.findViewById(R.id.iguana_recycler_view);
        emptyListView = rootView.findViewById(R.id.iguana_empty_list_view);
        emptyTopView = rootView.findViewById(R.id.iguana_empty_top_view);
        iguanaLlAresCountdown = rootView.findViewById(R.id.iguana_ll_ares_countdown);
        previousAwardView = rootView.findViewById(R.id.iguana_previous_award_view);
        rewardsView = rootView.findViewById(R.id.iguana_rewards_view);
        iguanaLlRankTop = rootView.findViewById(R.id.iguana_ll_rank_top);
        iguanaLayoutSelf = new SelfBinding(rootView.findViewById(R.id.iguana_layout_self));

        iguanaLlFirst = rootView.findViewById(R.id.iguana_ll_first);
        iguanaIvFirst = rootView.findViewById(R.id.iguana_iv_first);
        nameFirst = rootView.findViewById(R.id.iguana_name_first);
        valueFirst = rootView.findViewById(R.id.iguana_value_first);
        badgeFirst = rootView.findViewById(R.id.iguana_badge_first);
        iguanaIvFirstNationalFlag = rootView.findViewById(R.id.iguana_iv_first_national_flag);
        iguanaRvFirstTitle = rootView.findViewById(R.id.iguana_rv_first_title);
        iguanaRvFirstMedal = rootView.findViewById(R.id.iguana_rv_first_medal);
        iguanaViewOnlineFirst = new OnlineBinding(rootView.findViewById(R.id.iguana_view_online_first));

        iguanaLlSecond = rootView.findViewById(R.id.iguana_ll_second);
        bgSecond = rootView.findViewById(R.id.iguana_bg_second);
        iguanaIvSecond = rootView.findViewById(R.id.iguana_iv_second);
        nameSecond = rootView.findViewById(R.id.iguana_name_second);
        valueSecond = rootView.findViewById(R.id.iguana_value_second);
        badgeSecond = rootView.findViewById(R.id.iguana_badge_second);
        iguanaIvSecondNationalFlag = rootView.findViewById(R.id.iguana_iv_second_national_flag);
        iguanaRvSecondTitle = rootView.findViewById(R.id.iguana_rv_second_title);
        iguanaRvSecondMedal = rootView.findViewById(R.id.iguana_rv_second_medal);
        iguanaViewOnlineSecond = new OnlineBinding(rootView.findViewById(R.id.iguana_view_online_second));

        iguanaLlThird = rootView.findViewById(R.id.iguana_ll_third);
        bgThird = rootView.findViewById(R.id.iguana_bg_third);
        iguanaIvThird = rootView.findViewById(R.id.iguana_iv_third);
        nameThird = rootView.findViewById(R.id.iguana_name_third);
        valueThird = rootView.findViewById(R.id.iguana_value_third);
        badgeThird = rootView.findViewById(R.id.iguana_badge_third);
        iguanaIvThirdNationalFlag = rootView.findViewById(R.id.iguana_iv_third_national_flag);
        iguanaRvThirdTitle = rootView.findViewById(R.id.iguana_rv_third_title);
        iguanaRvThirdMedal = rootView.findViewById(R.id.iguana_rv_third_medal);
        iguanaViewOnlineThird = new OnlineBinding(rootView.findViewById(R.id.iguana_view_online_third));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_rank_fragment_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RankBinding(root);
    }
}

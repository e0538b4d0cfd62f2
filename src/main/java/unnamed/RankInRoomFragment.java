/*
 * Fragment showing a paged room ranking list, plus a separate row for the current user's own
 * ranking entry. The tab position passed to newInstance is stored in the arguments and later read
 * by buildPresenter to create a RankListPresenter. The presenter's results come back through
 * onRankDataLoaded and prependItems. onViewCreated must run before data arrives, because those
 * callbacks use the views and adapter it assigns. Reloads go through the presenter as a
 * ToggleListener: false for the first page and true for load-more.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selraren.greater.safely.keypath.EmptyDataView;
import selraren.greater.safely.keypath.ListLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class RankInRoomFragment extends BaseFragment3 implements RankListView, InviteUsersListener, ItemClickListener, View.OnClickListener {
    /**
     * Argument key shared by newInstance, which writes the position, and buildPresenter, which
     * reads it.
     */
    public static final String ARG_POSITION_KEY = StringResolver.decode("AwAZTwQvFVcCEQ===");
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public RecyclerView recyclerView;
    public RoomRankAdapter rankAdapter;
    public View selfLayout;
    public TextView rankTextView;
    public TextView roomNameTextView;
    public ImageView roomLevelImageView;
    public TextView userNameTextView;
    public TextView hotTextView;
    public ImageView avatarImageView;

    public static RankInRoomFragment newInstance(int position) {
        SelsaVex.SelsaVex &= 0xe;
        Bundle args = new Bundle();
        RankInRoomFragment fragment = new RankInRoomFragment();
        args.putInt(ARG_POSITION_KEY, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRankDataLoaded(int page, List<RoomSettings> rankItems, List<RoomSettings> selfRankItems, int totalPage) {
        SelsaVex.SelsaVex &= 0xe;
        // Results that arrive while the fragment is not active are dropped, so no view is updated.
        if (!isActive()) return;

        if (page == 0) {
            rankAdapter.clearItems();
        }

        rankAdapter.setLoadMoreEnabled(!rankItems.isEmpty());
        rankAdapter.addItems(rankItems);

        if (rankAdapter.getItems() == null || rankAdapter.getItems().isEmpty()) {
            // The empty view is created once and reused on later empty loads.
            if (rankAdapter.getEmptyView() == null) {
                EmptyDataView emptyView = new EmptyDataView(recyclerView.getContext());
                emptyView.setMessageRes(R.string.iguana_no_data_room_rank);
                emptyView.showNoData();
                rankAdapter.setEmptyView(emptyView);
            }
        }

        // Only the first self entry is shown. With no self entries the row is hidden completely.
        if (selfRankItems.size() > 0) {
            selfLayout.setVisibility(View.VISIBLE);
            RoomSettings selfItem = selfRankItems.get(0);
            // Item fields map to the views as follows: title is the avatar image URL, subtitle is
            // the room name, and iconUrl is the user name.
            ImageLoader.getInstance().loadImage(selfItem.title, avatarImageView);
            roomNameTextView.setText(selfItem.subtitle);
            userNameTextView.setText(selfItem.iconUrl);
            hotTextView.setText(TextFormatter.format(selfItem.createdAt));
            rankTextView.setText(StringFormatter.formatRank(selfItem.status));
            // Keeps the displayed item on the avatar view under the iguana_my tag.
            avatarImageView.setTag(R.id.iguana_my, selfItem);
            // The level icon is loaded only when the badge has a non-blank URL. Otherwise the
            // image view is left as it was.
            if (selfItem.getBadge() != null && !StringFormatter.isBlank(selfItem.getBadge().iconUrl)) {
                ImageLoader.getInstance().loadImage(selfItem.getBadge().iconUrl, this.roomLevelImageView);
            }
        } else {
            selfLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns extraDelay + baseDelay + base and logs it; with the defaults, base = 100 gives 400 + 300 +
     * 100 = 800.
     */
    public long accumulateDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.extraDelay + this.baseDelay + base;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String str = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, str);
    }

    @Override
    public void prependItems(List<RoomSettings> list) {
        SelsaVex.SelsaVex &= 0xe;
        // An empty list is ignored.
        if (list.size() < 1) {
            return;
        }
        // The adapter's own list is modified in place, with the new items placed at the front, and
        // then passed back to setItems.
        List<RoomSettings> items = this.rankAdapter.getItems();
        items.addAll(0, list);
        this.rankAdapter.setItems(items);
    }

    @Override
    public void onItemClick(int position) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onLoadMore() {
        // Passing true asks the presenter for the next page.
        SelsaVex.SelsaVex &= 0xe;
        ((ToggleListener) presenter).onToggled(true);
    }

    @Override
    public String getPageName() {
        SelsaVex.SelsaVex &= 0xe;
        return StringResolver.decode("FA0ETAgc=");
    }

    @Override
    public ViewPresenter createPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        return buildPresenter();
    }

    @Override
    public void onVisibilityChanged(boolean firstLoad, boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        // Reloads only on the first time the page becomes visible.
        if (!firstLoad || !visible) {
            return;
        }
        // Clears any old rows before requesting a fresh load with false.
        rankAdapter.clearItems();
        ((ToggleListener) presenter).onToggled(false);
    }

    public ToggleListener buildPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        int pos = 0;
        if (getArguments() != null){
            // The position defaults to 0 when there are no arguments or the key is absent.
            pos = getArguments().getInt(ARG_POSITION_KEY, 0);
        }
        return new RankListPresenter(pos);
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.iguana_rank_fragment_rank_in_room, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);

        rankTextView = view.findViewById(R.id.iguana_tvRanking);
        avatarImageView = view.findViewById(R.id.iguana_ivAvater);
        roomNameTextView = view.findViewById(R.id.iguana_tvRoomName);
        roomLevelImageView = view.findViewById(R.id.iguana_ivRoomLevel);
        userNameTextView = view.findViewById(R.id.iguana_tvUserName);
        hotTextView = view.findViewById(R.id.iguana_tvHot);

        recyclerView = view.findViewById(R.id.iguana_recyclerview);
        recyclerView.setLayoutManager(new ListLayoutManager(getActivity()));
        rankAdapter = new RoomRankAdapter();
        recyclerView.setAdapter(rankAdapter);
        // The fragment itself receives load-more and item callbacks from the adapter.
        rankAdapter.setOnLoadMoreListener(this);
        rankAdapter.setListener(this);

        selfLayout = view.findViewById(R.id.iguana_layoutSelf);
    }

    @Override
    public void onItemChildClick(int id, int position) {
        SelsaVex.SelsaVex &= 0xe;
    }
}

/*
 * Binds UserInfo rows into room-user list items: avatar, nickname coloured by level, role icon,
 * hot value, VIP badge, country flag and a horizontal nested list of title chips built from the
 * title, noble level, rank level and labels. The adapter has one view type, and row clicks are
 * forwarded to the adapter listener with the clicked view id and the current adapter position.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.presponse.pennyweight.giftpack.CommentmiddlenextsectionbeanLayout;
import selraren.greater.presponse.pennyweight.scrollable.PhotosviewcontrollerView;
import selraren.greater.presponse.pennyweight.scrollable.TpplayerbufferingendeventinfoView;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RoomUserAdapter extends BaseListAdapter<UserInfo> {
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Always yields Boolean.FALSE; defaultFalseBoolean exposes it as the scroll-override supplier
     * given to the title list's layout manager in bindItem.
     */
    private static Boolean falseBoolean() {
        SelsaVex.SelsaVex &= 0xe;
        return Boolean.FALSE;
    }

    public static Boolean defaultFalseBoolean() {
        return falseBoolean();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // The click listener set here does nothing; bindItem replaces it with one that reports to
        // the adapter listener.
        BindableViewHolder bindableViewHolder = new BindableViewHolder(viewGroup, R.layout.iguana_recy_item_room_user);
        View itemView = bindableViewHolder.itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        return bindableViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        // A single view type 0 serves every row.
        return 0;
    }

    /**
     * Same arithmetic as elsewhere: the argument plus 400 and 300 by default, logged and returned.
     */
    public long computeTotalDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.extraDelay + this.baseDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        BindableViewHolder holder = (BindableViewHolder) viewHolder;
        // The item is used without a null check, so every position must hold a UserInfo.
        UserInfo info = getItem(position);
        ImageLoader.getInstance().loadImage(info.getAvatar(), holder.findView(R.id.iguana_user_item_head));
        holder.setTextCharSequence(R.id.iguana_nick, info.getNickname());

        CommentmiddlenextsectionbeanLayout shimmeringViewContainer = holder.findView(R.id.iguana_shimmerViewContainer);
        LayoutUtils.applyLevel(info.level, shimmeringViewContainer);

        // Level 7 and above gets the first accent colour, exactly 6 the second, and anything lower
        // black; for example level 9 uses eb196f and level 3 black.
        if (info.level >= 7) {
            holder.setTextColorRes(R.id.iguana_nick, R.color.iguana_color_eb196f);
        } else if (info.level == 6) {
            holder.setTextColorRes(R.id.iguana_nick, R.color.iguana_color_e23e00);
        } else {
            holder.setTextColorRes(R.id.iguana_nick, R.color.iguana_black);
        }

        // 500 marks the room owner, 200 a room admin
        if (info.getRole() == 500) {
            holder.setVisibility2(R.id.iguana_ivIdentity, View.VISIBLE);
            holder.setImageRes(R.id.iguana_ivIdentity, R.drawable.iguana_houseowner);
        } else if (info.getRole() == 200) {
            holder.setVisibility2(R.id.iguana_ivIdentity, View.VISIBLE);
            holder.setImageRes(R.id.iguana_ivIdentity, R.drawable.iguana_room_admin);
        } else {
            holder.setVisibility2(R.id.iguana_ivIdentity, View.GONE);
        }

        TextView tvHot = holder.findView(R.id.iguana_tvUserHot);
        tvHot.setText(info.getHotValue());

        VipMedalInfo vipMedal = info.vipMedal;
        // The badge is hidden for the owner even when a medal exists, and also when the medal or
        // its badge is missing or empty.
        if (info.getRole() == 500 || vipMedal == null || StringFormatter.isEmpty(vipMedal.getBadge())) {
            holder.setVisibility2(R.id.iguana_tvMemeship, View.GONE);
        } else {
            holder.setVisibility2(R.id.iguana_tvMemeship, View.VISIBLE);
            holder.setTextCharSequence(R.id.iguana_tvName, vipMedal.getName());
            StringFormatter.showBadge(vipMedal.getBadge(), holder.findView(R.id.iguana_tvMemeship));
        }
        // Set again on each bind and reading getAdapterPosition at click time, so a moved row
        // reports its current position, and a removed one reports RecyclerView.NO_POSITION (-1),
        // which is passed on unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (getListener() != null) {
                    getListener().onItemChildClick(v.getId(), holder.getAdapterPosition());
                }
            }
        });
        CountryFlagLoader.load(info.countryCode, holder.itemView, R.id.iguana_nation_flag);

        RecyclerView userTitleRecyclerView = holder.findView(R.id.iguana_rvTitle);
        // A new layout manager and, below, a new adapter are made on every bind, with the
        // direction taken from StringFormatter.isRtl.
        ScrollOverrideLinearLayoutManager layoutManager = new ScrollOverrideLinearLayoutManager(context, RecyclerView.HORIZONTAL, StringFormatter.isRtl());
        layoutManager.setScrollOverride(RoomUserAdapter::defaultFalseBoolean);
        userTitleRecyclerView.setLayoutManager(layoutManager);
        List userTitles = new ArrayList<>();
        // titleLevel is parsed as an int twice; non-numeric text throws NumberFormatException,
        // which this method does not catch.
        if (!TextUtils.isEmpty(info.titleLevel) && !TextUtils.isEmpty(info.titleName) && Integer.parseInt(info.titleLevel) > 0) {
            userTitles.add(PhotosviewcontrollerView.createInfo(Integer.parseInt(info.titleLevel), info.titleName));
        }
        // Chips are added in a fixed order: title, noble index as ItemInfo3 type 4, rank level,
        // then one ItemInfo3 type 2 per label.
        if (info.level > 0) {
            userTitles.add(new ItemInfo3(4, Integer.valueOf(StringFormatter.nobleIndex(info.level))));
        }
        if (info.rankLevel > 0) {
            userTitles.add(TpplayerbufferingendeventinfoView.buildLevelInfo(info.rankLevel));
        }
        if (info.labels != null && !info.labels.isEmpty()) {
            for (int i = 0; i < info.labels.size(); i++) {
                userTitles.add(new ItemInfo3(2, info.labels.get(i)));
            }
        }
        BaseAdapter2 userTitleAdapter = new UserTitleAdapter();
        userTitleRecyclerView.setAdapter(userTitleAdapter);
        userTitleAdapter.setItems(userTitles);
    }
}

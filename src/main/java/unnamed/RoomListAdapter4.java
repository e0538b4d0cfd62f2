/*
 * Binds a mixed RecyclerView list from one items list: a section row (RoomSection) holding a
 * nested three-column grid, blank rows (DelayConfig) and room rows (any other entry, read as
 * VideoInfo). getDefItemViewType maps each entry to 1001, 1003 or 1004. onCreateViewHolder
 * inflates the holder for that code, and bindItem casts both entry and holder by the same code, so
 * the three switches must stay in step. Taps on a room card or grid cell post event 6601 with the
 * room id in a Bundle and send a tracking request. onClick forwards other taps to
 * itemClickListener with the position stored in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.MusicwidealbumthumbnailsupportedrenderersActivity;
import selraren.greater.safely.inroom.category.VisitRecordActivity;
import selraren.greater.safely.keypath.GridSpanLayoutManager;
import selraren.greater.safely.keypath.LivesaasreborngiftanimationrouterView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RoomListAdapter4 extends BaseListAdapter implements View.OnClickListener {

    /**
     * These transient delays are read only by adjustDelay, and the same pair repeats in each
     * holder class.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Receives child clicks and long presses; onClick calls it without a null check, so it must be
     * non-null whenever a forwarded id is tapped, while the long-press handler checks first.
     */
    public final unnamed.ItemClickListener itemClickListener;
    /**
     * Read directly by position in getDefItemViewType, bindItem and bindRoomItem, so its order
     * decides each row's type and content.
     */
    public final ArrayList<Object> items;
    public final Context context;
    /**
     * Not tied to one row: holds the grid adapter of whichever section holder was created or bound
     * most recently, and is reassigned in both places.
     */
    public VisitHomeAdapter innerAdapter;
    /**
     * Options for each room row's avatar image: the default diagram for placeholder, error and
     * fallback, centre crop, and rounded corners of 6.67 dp.
     */
    public final ImageConfig imageOptions;

    public RoomListAdapter4(ArrayList<Object> data, Context ctx, unnamed.ItemClickListener listener) {
        this.items = data;
        this.context = ctx;
        this.itemClickListener = listener;
        setNewItems(data);
        this.removeItem(R.string.iguana_no_more);
        // Dimens.dpToPx turns 6.67 dp into pixels so that the corner radius scales with screen
        // density.
        ImageConfig.Builder imageBuilder = new ImageConfig.Builder();
        imageOptions = imageBuilder
                .setErrorResId(R.drawable.iguana_default_diagram)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                .setTransformation(new CornerTransform(Dimens.dpToPx(6.67F)))
                .setFallbackResId(R.drawable.iguana_default_diagram)
                .build();
        new ImageConfig.Builder()
                .setErrorResId(R.drawable.iguana_default_load_icon)
                .setPlaceholderResId(R.drawable.iguana_default_load_icon)
                .enableCircle()
                .setFallbackResId(R.drawable.iguana_default_load_icon)
                .build();
    }

    /**
     * Only the three codes from getDefItemViewType get a holder; any other viewType returns null.
     * Each inflate passes parent with attachToRoot false, so layout params come from the parent
     * without adding the view, which RecyclerView does itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Clears the lowest bit of the static SelsaVex.SelsaVex; most methods here begin with the
        // same step, and no shown code branches on the value.
        SelsaVex.SelsaVex &= 0xe;
        RecyclerView.ViewHolder holder = null;
        Context ctx = this.context;
        switch (viewType) {
            case 1001:
                holder = new KroomVisitHolder(LayoutInflater.from(ctx).inflate(R.layout.iguana_include_kroom_visit, parent, false));
                break;
            case 1003:
                holder = new BlankHolder(LayoutInflater.from(ctx).inflate(R.layout.iguana_item_my_kroom_blank2, parent, false));
                break;
            case 1004:
                holder = new RoomHolder(LayoutInflater.from(ctx).inflate(R.layout.iguana_list_item_kroom2, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Example: a RoomSection at position 0 gives 1001, a DelayConfig of any width gives 1003, and
     * a VideoInfo or any other object gives 1004.
     */
    @Override
    public int getDefItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        Object entry = items.get(position);
        if (entry instanceof RoomSection) {
            return 1001;
        } else if (entry instanceof DelayConfig) {
            DelayConfig blank = (DelayConfig) entry;
            // A DelayConfig is a blank row whatever its width: only the blank holder binds one,
            // and bindRoomItem would cast it to VideoInfo.
            if (blank.width == 1) {
                return 1003;
            } else {
                return 1003;
            }
        } else if (entry instanceof VideoInfo) {
            return 1004;
        } else {
            // Non-VideoInfo entries still get 1004, so they reach the VideoInfo cast in
            // bindRoomItem.
            return 1004;
        }
    }

    /**
     * Dispatches by view id. The room background reads its position from the keyed tag
     * R.id.iguana_rl_bg, while other ids read the plain tag, which must hold an Integer or the
     * cast fails.
     */
    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        int id = v.getId();
        // The create button opens an activity and never reaches itemClickListener.
        if (id != R.id.iguana_create_tv) {
            if (id != R.id.iguana_rl_bg) {
                itemClickListener.onItemChildClick(v.getId(), (Integer) v.getTag());
            } else {
                itemClickListener.onItemChildClick(v.getId(), (Integer) v.getTag(R.id.iguana_rl_bg));
            }
        } else {
            Context ctx = this.context;
            ctx.startActivity(new Intent(ctx, MusicwidealbumthumbnailsupportedrenderersActivity.class));
        }
    }

    /**
     * Switches on getItemViewType for the position, so the holder casts below hold only while that
     * type matches the holder made in onCreateViewHolder.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        Object entry = items.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1001:
                RoomSection item = (RoomSection) entry;
                KroomVisitHolder kroomHolder = (KroomVisitHolder) holder;
                kroomHolder.nameView.setText(item.getText());
                // Recreated on every bind and replaces the previous listener on moreView, so a
                // recycled holder keeps only one.
                View.OnClickListener moreClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        Intent intent = new Intent(RoomListAdapter4.this.context, VisitRecordActivity.class);
                        RoomListAdapter4.this.context.startActivity(intent);
                    }
                };
                kroomHolder.moreView.setOnClickListener(moreClickListener);
                ViewGroup.LayoutParams layoutParams = kroomHolder.layout.getLayoutParams();
                // In a staggered grid this makes the section row span every column instead of one
                // cell.
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    lp.setFullSpan(true);
                }
                View gridView = kroomHolder.gridView;
                View noData = kroomHolder.emptyView;
                // A null or empty list hides the grid and shows emptyView instead.
                if (item != null && item.getItems() != null && item.getItems().size() > 0) {
                    noData.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    // innerAdapter is taken from the grid of the holder being bound, since each
                    // KroomVisitHolder constructor overwrites the adapter's field.
                    this.innerAdapter = (VisitHomeAdapter) kroomHolder.gridView.getAdapter();
                    this.innerAdapter.setItems(item.getItems());
                    // The grid listener captures this item, so a grid position indexes
                    // item.getItems() of the section last bound through this adapter.
                    this.innerAdapter.setListener(new VisitHomeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            SelsaVex.SelsaVex &= 0xe;
                            VideoInfo info = item.getItems().get(position);
                            // A code number of 0 posts nothing and sends no tracking request.
                            if (info.getCodeNumber() != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putInt(BundleKeys.ROOM_ID, info.getCodeNumber());
                                // Event 6601, with ROOM_ID in its extra Bundle, goes through
                                // EventDispatcher; the tracking request follows and is sent the
                                // same way by the room card listener in bindRoomItem.
                                EventDispatcher.Event event = new EventDispatcher.Event(6601);
                                event.extra = bundle;
                                EventDispatcher.getInstance().post2(event);
                                CommonUtils.sendRequest("AQ4EQzYEGF4X=",
                                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU==")).put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="),
                                                StringResolver.decode("luTdytLm=")).put(StringResolver.decode("AQ4EQzYfE0oXBg==="), ""), "");
                            }
                        }
                    });
                } else {
                    gridView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                break;
            case 1003:
                // These casts rely on getDefItemViewType returning 1003 only for DelayConfig
                // entries.
                BlankHolder blankHolder = (BlankHolder) holder;
                DelayConfig blank = (DelayConfig) entry;
                blankHolder.blankView.setText(blank.title);
                break;
            case 1004:
                bindRoomItem((RoomHolder) holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Fills one room card: click and long-press wiring with the adapter position, the badge on the
     * name, the avatar, the title, five member placeholders, the user text and the formatted type
     * label.
     */
    private void bindRoomItem(RoomHolder roomHolder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        VideoInfo hot = (VideoInfo) items.get(position);
        roomHolder.rootLayout.setOnClickListener(this);
        Integer entityId = position;
        RelativeLayout view = roomHolder.rootLayout;
        // The keyed tag holds the position that onClick reads back when this background is tapped.
        view.setTag(R.id.iguana_rl_bg, entityId);
        view.setOnClickListener(this);
        // Captures the bind-time position. Returning false leaves the long press unconsumed, so
        // the click listener also runs on release.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (RoomListAdapter4.this.itemClickListener != null) {
                    RoomListAdapter4.this.itemClickListener.onItemLongClick(position);
                }
                return false;
            }
        });
        TextView textView = roomHolder.nameView;
        // A comment count of 200 shows the like badge and 500 the create badge; any other value
        // clears the start drawable so that a recycled row loses an old badge.
        switch (hot.getCommentCount()) {
            case 200:
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_i_like_the_room, 0, 0, 0);
                break;
            case 500:
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_i_create_the_room, 0, 0, 0);
                break;
            default:
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        ImageLoader.getInstance().displayImage(hot.getSignature(), roomHolder.avatarView, this.imageOptions);
        String title = hot.getAuthor();
        // An empty or null author falls back to getLastUpdated.
        if (TextUtils.isEmpty(title)) {
            title = hot.getLastUpdated();
        }
        ViewGroup members = roomHolder.usersLayout;
        // Clearing first keeps the count at five; without it, each rebind of a recycled row would
        // add five more, giving 10, 15 and so on.
        members.removeAllViews();
        for (int i = 0; i < 5; i++) {
            members.addView(new ImageView(this.context));
        }
        textView.setText(title);
        // Concatenating with an empty string turns any value into text, and a null reference into
        // the word null.
        String users = "" + hot.getDurationText();
        roomHolder.usersView.setText(users);
        // some scores replace the room's own type
        int type = hot.getViewCount();
        // Example: view count 1 with score 2 gives type 4, the draw label; score 0 keeps type 1,
        // the singing label.
        switch (hot.getScore()) {
            case 1:
                type = 3;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 5;
                break;
            case 8:
                type = 6;
                break;
            default:
                break;
        }
        TextView typeView = roomHolder.typeView;
        switch (type) {
            case 1:
                typeView.setText(ResourceUtils.getString(R.string.iguana_singing_type));
                typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_sing, 0, 0, 0);
                break;
            case 2:
            case 3:
                typeView.setText(ResourceUtils.getString(R.string.iguana_dating_party));
                typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_party, 0, 0, 0);
                break;
            case 4:
                typeView.setText(ResourceUtils.getString(R.string.iguana_mood_draw));
                typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_draw, 0, 0, 0);
                break;
            case 5:
                // Type 5 shows the party text and icon instead of KTV while
                // Strategycentertadvappinfo.isDefaultEnv() is true.
                int stringRes = Strategycentertadvappinfo.isDefaultEnv() ? R.string.iguana_dating_party : R.string.iguana_ktv;
                typeView.setText(ResourceUtils.getString(stringRes));
                int iconRes = Strategycentertadvappinfo.isDefaultEnv() ? R.drawable.iguana_room_type_party : R.drawable.iguana_room_type_ktv;
                typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
                break;
            case 6:
                typeView.setText(ResourceUtils.getString(R.string.iguana_heart_match));
                typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_heart_match, 0, 0, 0);
                break;
            // An unknown type clears the text so a recycled row does not keep the previous one.
            default:
                typeView.setText("");
                break;
        }
        // Replaces the label just set. The switch's text only feeds this format call, together
        // with a StringResolver.decode result and the room's code number, so an unknown type gives
        // an empty label inside the formatted HTML.
        typeView.setText(Html.fromHtml(StringFormatter.format(ResourceUtils.getString(R.string.iguana_call_room_topic_name), typeView.getText().toString(), StringResolver.decode("OiVR=") + hot.getCodeNumber())));
        // Guarded by ResultCheck.isFastClick on the view id, then sends the same event and
        // tracking request as the grid listener, without its zero-code check.
        View.OnClickListener topicClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (!ResultCheck.isFastClick(v.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BundleKeys.ROOM_ID, hot.getCodeNumber());
                    EventDispatcher.Event event = new EventDispatcher.Event(6601);
                    event.extra = bundle;
                    EventDispatcher.getInstance().post2(event);
                    CommonUtils.sendRequest("AQ4EQzYEGF4X=",
                            new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU==")).put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="),
                                    StringResolver.decode("luTdytLm=")).put(StringResolver.decode("AQ4EQzYfE0oXBg==="), ""), "");
                }
            }
        };
        // Set on itemView after rootLayout got this adapter as its listener; if they are the same
        // view, this listener replaces the adapter.
        roomHolder.itemView.setOnClickListener(topicClickListener);
    }

    /**
     * Adds extraDelay, baseDelay and base, logs the sum and returns it; with the defaults and base
     * 100 that is 800. Long addition wraps past Long.MAX_VALUE without error.
     */
    public long adjustDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + base;
        logDelay(total);
        return total;
    }

    /**
     * Passes a fresh StringBuilder, the delay and a resolved tag string to Logger4.appendLog.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, s);
    }

    /**
     * Static holder for room cards; its views are looked up once here and reused across rebinds.
     */
    public static final class RoomHolder extends RecyclerView.ViewHolder {

        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;
        public final TextView usersView;
        public final TextView nameView, typeView;
        public final ImageView avatarView;
        public final LinearLayout usersLayout;
        public final RelativeLayout rootLayout;

        public RoomHolder(View itemView) {
            super(itemView);
            usersLayout = itemView.findViewById(R.id.iguana_ll_ol_users);
            LivesaasreborngiftanimationrouterView imageView = itemView.findViewById(R.id.iguana_siv);
            usersView = itemView.findViewById(R.id.iguana_tv_room_users);
            rootLayout = itemView.findViewById(R.id.iguana_rl_bg);
            typeView = itemView.findViewById(R.id.iguana_rtv_hot_type);
            avatarView = itemView.findViewById(R.id.iguana_riv_hot_avatar);
            nameView = itemView.findViewById(R.id.iguana_tv_hot_room_name);
        }

        public long adjustDelay(long base) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraDelay + baseDelay + base;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringResolver.decode("OiY+bycx=");
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, s);
        }
    }

    /**
     * Holder for blank rows; only blankView is bound.
     */
    public static final class BlankHolder extends RecyclerView.ViewHolder {

        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;
        public final TextView blankView;

        public BlankHolder(View itemView) {
            super(itemView);
            RelativeLayout layout = itemView.findViewById(R.id.iguana_blank_layout);
            blankView = itemView.findViewById(R.id.iguana_blank_tv);
        }

        public long adjustDelay(long base) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraDelay + baseDelay + base;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringResolver.decode("OiY+bycx=");
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, s);
        }
    }

    /**
     * Inner rather than static because its constructor reads the adapter's context and overwrites
     * the adapter's innerAdapter.
     */
    public final class KroomVisitHolder extends RecyclerView.ViewHolder {

        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;
        public final RecyclerView gridView;
        public final RelativeLayout layout;
        public final TextView moreView, nameView, emptyView;

        public KroomVisitHolder(View ele) {
            super(ele);
            layout = ele.findViewById(R.id.iguana_total_rl);
            nameView = ele.findViewById(R.id.iguana_kroom_visit_name);
            moreView = ele.findViewById(R.id.iguana_kroom_visit_more);
            gridView = (RecyclerView) UiHelpers.setTextAndFind(R.string.iguana_more, moreView, ele, R.id.iguana_kroom_visit_grid);
            // With nested scrolling off, the outer list does all the scrolling and the grid does
            // not scroll separately.
            gridView.setNestedScrollingEnabled(false);
            // Three columns; each holder gets its own VisitHomeAdapter, which bindItem later
            // fetches back from the grid.
            GridSpanLayoutManager layoutManager = new GridSpanLayoutManager(context, 3);
            innerAdapter = new VisitHomeAdapter();
            gridView.setAdapter(innerAdapter);
            gridView.setLayoutManager(layoutManager);
            emptyView = ele.findViewById(R.id.iguana_tv_no_data);
            // The empty text is set once here, not on each bind.
            emptyView.setText(ResourceUtils.getString(R.string.iguana_no_recent_room));
        }

        public long adjustDelay(long base) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraDelay + baseDelay + base;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringResolver.decode("OiY+bycx=");
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, s);
        }
    }

}

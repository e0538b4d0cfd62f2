/*
 * Shows catalog items as room rows in a RecyclerView. onCreateViewHolder inflates the row layout
 * into a RoomViewHolder, which looks up its child views once. bindItem casts each item and fills
 * the row: the cover image from getSubtitle, the name from getUrl, the topic, the count and the
 * flag. It also builds a horizontal nested list of the item's children and sets a click listener
 * that stores the chosen room and sends a tracking request.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RoomListAdapter2 extends BaseAdapter2 {
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        SelsaVex.SelsaVex &= 0xe;
        // Both casts assume the adapter holds only CatalogItem objects and holders made by
        // onCreateViewHolder; anything else throws ClassCastException.
        ItemCatalog.CatalogItem catalogItem = (ItemCatalog.CatalogItem) item;
        RoomViewHolder holder = (RoomViewHolder) viewHolder;
        ImageLoader.getInstance().loadImage(catalogItem.getSubtitle(), RoomViewHolder.getCoverView(holder));
        RoomViewHolder.getNameView(holder).setText(catalogItem.getUrl());
        RoomViewHolder.getTopicView(holder).setText(catalogItem.getDesc());
        // Concatenating with "" turns the count into text; passing the int to setText would make
        // it be read as a string resource id.
        RoomViewHolder.getUserCountView(holder).setText("" + catalogItem.getCount());
        // The flag is found by id on itemView because the holder keeps no field for it.
        CountryFlagLoader.load(catalogItem.getTag(), holder.itemView, R.id.iguana_ivNationalFlag);
        // A new layout manager and child adapter are made on each bind, so a recycled row never
        // shows the previous item's children.
        RoomViewHolder.getUserList(holder).setLayoutManager(new ScrollOverrideLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        BaseAdapter2 catalogChildAdapter = new CatalogChildAdapter();
        RoomViewHolder.getUserList(holder).setAdapter(catalogChildAdapter);
        catalogChildAdapter.setItems(catalogItem.getChildren());
        // The listener captures this bind's catalogItem; setOnClickListener below replaces the old
        // one when the row is rebound.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                VideoInfo videoInfo = new VideoInfo();
                // Only the item's name is copied into the VideoInfo, as its code, before it
                // becomes the controller's current room.
                videoInfo.setCode(catalogItem.getName());
                RoomController.getInstance().setRoomInfo(videoInfo);
                CommonUtils.sendRequest("AQ4EQzYfE0oXBg===", new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU==")).addParam(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("ls/dyP7/hZbJndjG=")), "");
            }
        };
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * Adds 300 and 400 by default to val, logs the result and returns it, e.g. 0 gives 700.
     */
    public long adjustOffset(long val) {
        SelsaVex.SelsaVex &= 0xe;
        val = this.baseOffset + this.extraOffset + val;
        this.logOffset(val);
        return val;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params come from it.
        return new RoomViewHolder(LayoutInflater.from(this.context).inflate(R.layout.iguana_item_family_rooms, parent, false));
    }

    public void logOffset(long val) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), val, StringResolver.decode("OiY+bycx="));
    }

    /**
     * Caches the row's child views so binding skips repeated findViewById calls; the static
     * getters return those cached fields.
     */
    public static final class RoomViewHolder extends RecyclerView.ViewHolder {
        public transient long baseOffset = 300L;
        public final ImageView coverView;
        public transient long extraOffset = 400L;
        public final TextView nameView;
        public final TextView topicView;
        public final TextView userCountView;
        public final RecyclerView userList;

        public RoomViewHolder(View view) {
            super(view);
            this.coverView = view.findViewById(R.id.iguana_ivRoomCover);
            this.nameView = view.findViewById(R.id.iguana_tvRoomName);
            ImageView nationalFlagView = view.findViewById(R.id.iguana_ivNationalFlag);
            this.userCountView = view.findViewById(R.id.iguana_tvUserCount);
            this.topicView = view.findViewById(R.id.iguana_tvTopic);
            this.userList = view.findViewById(R.id.iguana_rvUser);
        }

        public static ImageView getCoverView(RoomViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.coverView;
        }

        public static TextView getNameView(RoomViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.nameView;
        }

        public static TextView getTopicView(RoomViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.topicView;
        }

        public static TextView getUserCountView(RoomViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.userCountView;
        }

        public static RecyclerView getUserList(RoomViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.userList;
        }

        /**
         * Same arithmetic as the adapter's helper: baseOffset + extraOffset + val, logged and then
         * returned.
         */
        public long adjustOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            val = this.baseOffset + this.extraOffset + val;
            this.logOffset(val);
            return val;
        }

        public void logOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), val, StringResolver.decode("OiY+bycx="));
        }
    }
}

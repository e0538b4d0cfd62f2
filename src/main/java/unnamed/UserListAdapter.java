/*
 * An adapter for a mixed list. UserProfile items get view type 1 and the search-user layout. Any
 * other item is cast to BookmarkList.Bookmark and shown in a UserViewHolder. For profile rows,
 * taps go to the listener given to the constructor. For bookmark rows, a tap builds a VideoInfo,
 * enters the room through ActionRouter and sends a tracking event. The adapter's addOffset and the
 * holder's addOffset each add their two offset fields to the argument and log the total.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.presponse.pennyweight.scrollable.RoomIndicatorView;
import selraren.greater.safely.keypath.AvatarImageView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class UserListAdapter extends BaseListAdapter {
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    /**
     * Returns extraOffset + baseOffset + base, which is 700 + base with the defaults, and logs it.
     */
    public long addOffset(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.extraOffset + this.baseOffset + base;
        logOffset(total);
        return total;
    }

    public void logOffset(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger3.logValue("IyAsayQRE0VP=", new StringBuilder(), offset, suffix);
    }

    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        /**
         * These static getters return the fields that bindViews fills in the constructor. A field
         * is null if its id is absent from the inflated layout.
         */
        public static AvatarImageView getAvatarView(UserViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.avatarView;
        }

        public static TextView getNickView(UserViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.nickView;
        }

        public static RoomIndicatorView getRoomIcon(UserViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.roomIcon;
        }

        public AvatarImageView avatarView;
        public TextView nickView;
        public RoomIndicatorView roomIcon;
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;

        public UserViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            SelsaVex.SelsaVex &= 0xe;
            this.avatarView = view.findViewById(R.id.iguana_riv_avatar);

            this.avatarView.setBorder(1.0f, -1);
            this.roomIcon = (RoomIndicatorView) view.findViewById(
                R.id.iguana_iv_in_the_room);
            this.nickView = view.findViewById(R.id.iguana_tv_nick);
        }

        /**
         * The same sum as the adapter's addOffset: with the defaults, base = 5 gives 705.
         */
        public long addOffset(long base) {
            SelsaVex.SelsaVex &= 0xe;
            long total = this.extraOffset + this.baseOffset + base;
            logOffset(total);
            return total;
        }

        public void logOffset(long offset) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            Logger3.logValue("IyAsayQRE0VP=", new StringBuilder(), offset, suffix);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object data) {
        SelsaVex.SelsaVex &= 0xe;
        // Profile items go to bindUser. Anything else must be a Bookmark held in a UserViewHolder,
        // or the casts below throw ClassCastException.
        if (data instanceof UserProfile) {
            bindUser(holder, (UserProfile) data);
            return;
        }
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        final BookmarkList.Bookmark bookmark = (BookmarkList.Bookmark) data;
        // The bookmark's title is used as the avatar image source, and its url as the nickname
        // text.
        ImageLoader.getInstance().loadImage(bookmark.getTitle(), UserViewHolder.getAvatarView(userViewHolder));
        UserViewHolder.getNickView(userViewHolder).setText(bookmark.getUrl());
        // Shows the room icon when getPageNumber() is non-zero, else hides it.
        if (bookmark.getPageNumber() != 0) {
            UserViewHolder.getRoomIcon(userViewHolder).setVisibility(View.VISIBLE);
        } else {
            UserViewHolder.getRoomIcon(userViewHolder).setVisibility(View.GONE);
        }
        // Each bind sets a new listener, replacing the one left by the row's previous item. The
        // listener captures this bookmark, so a click uses this row's data.
        userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                VideoInfo roomInfo = new VideoInfo();
                // Concatenating with an empty string turns the position number into its decimal
                // text for the room code.
                roomInfo.setCode(bookmark.getPosition() + "");
                ActionRouter.getInstance().enterRoom(roomInfo, 0, Formatter.format(bookmark.getDescription()), 0f);
                // holder.getBindingAdapterPosition() + 1 is read when the click happens, not when the row is bound. A
                // value of 0 is sent as "1".
                new EventBuilder.TrackBuilder(StringDecoder.decode("EhEbcRsfDkMtERcHEwpAChU==")).put(StringDecoder.decode("AQ4EQzYVD1oAFRcQBA==="),
                    StringDecoder.decode("lsLbx/bDh6/5kMPJ=")).put(StringDecoder.decode("AQ4EQzYfE0oXBg==="),
                    String.valueOf(holder.getBindingAdapterPosition() + 1)).build().send();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // Type 1 matches what getDefItemViewType returns for UserProfile items.
        // RecyclerView.ViewHolder is abstract, so an anonymous subclass is created. It keeps no
        // view references, and bindUser looks views up on every bind.
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.iguana_item_search_user, viewGroup, false)) {
            };
        }
        // Every other view type gets a UserViewHolder, whose constructor looks up its views once.
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
            R.layout.iguana_item_view_rose_loveer, viewGroup, false));
    }

    public UserListAdapter() {
    }

    /**
     * The user search's form: its rows are UserProfile results, and a tap on a row or on its
     * follow button goes to listener as onItemChildClick(view id, position).
     */
    public UserListAdapter(unnamed.ItemClickListener listener) {
        // The click handler in bindUser calls getListener() at tap time, so a later setListener
        // also takes effect.
        setListener(listener);
    }

    /** Where the next page of results starts: the rows loaded so far. */
    public int getItemOffset() {
        return getDataSize();
    }

    @Override
    public int getDefItemViewType(int position) {
        // A null item from getItemOrNull is not a UserProfile, so it maps to 0, the bookmark type.
        return getItemOrNull(position) instanceof UserProfile ? 1 : 0;
    }


    private void bindUser(final RecyclerView.ViewHolder holder, UserProfile user) {
        // The lookups by id repeat on each bind because this row's holder stores no views.
        ImageLoader.getInstance().loadImage(user.getAvatarUrl(), (AvatarImageView) holder.itemView.findViewById(R.id.iguana_riv_avatar));
        ((TextView) holder.itemView.findViewById(R.id.iguana_tv_nick)).setText(user.getNick());
        TextView action = holder.itemView.findViewById(R.id.iguana_user_item_action_tv);
        // Shows the followed string when isIssubscribed() is true, and the follow string
        // otherwise.
        action.setText(ResourceUtils.getString(user.isIssubscribed() ? R.string.iguana_has_focused : R.string.iguana_follow));
        // One handler serves both the row and the action text. It reads the listener and
        // getBindingAdapterPosition() at click time, so a row that has moved reports its current
        // position, or -1 once unbound. A null listener makes the tap do nothing.
        View.OnClickListener onClick = v -> {
            if (getListener() != null) {
                getListener().onItemChildClick(v.getId(), holder.getBindingAdapterPosition());
            }
        };
        action.setOnClickListener(onClick);
        holder.itemView.setOnClickListener(onClick);
    }
}

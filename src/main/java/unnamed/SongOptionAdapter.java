/*
 * Shows each Seat as a song row in a RecyclerView. bindItem looks up the item's lyric entry and
 * cached user profile, writes its 1-based position, and wires the top, delete and play views to
 * the listener. It then decides which of those views are visible from the item's uid and state,
 * the adapter's mode, and whether the current user is on the mic. onCreateViewHolder inflates the
 * row layout into a SongViewHolder, and bindItem reaches every view through that holder's static
 * getters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.presponse.pennyweight.scrollable.AnimatedIconView;
import selraren.greater.safely.App;
import selraren.greater.safely.keypath.RoundedAvatarView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class SongOptionAdapter extends BaseListAdapter {
    /**
     * The click lambdas read this field only when a click happens, through getListener. Setting or
     * clearing it later therefore changes what rows that are already bound will call.
     */
    public OnSongActionListener listener;
    /**
     * Mode 1 shows the play control to an on-mic user and never shows the top control. Any other
     * value leaves the play view to depend on item state alone.
     */
    public int mode;
    public transient long shortDelayMs = 300L;
    public transient long longDelayMs = 400L;

    public static OnSongActionListener getListener(SongOptionAdapter adapter) {
        SelsaVex.SelsaVex &= 14;
        return adapter.listener;
    }

    public void setMode(int mode) {
        SelsaVex.SelsaVex &= 14;
        this.mode = mode;
    }

    public void setListener(OnSongActionListener listener) {
        SelsaVex.SelsaVex &= 14;
        this.listener = listener;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, Object data) {
        SelsaVex.SelsaVex &= 14;
        SongViewHolder holder = (SongViewHolder) vh;
        Seat item = (Seat) data;
        // A null result leaves the name empty, unless songId is 0, which gets the placeholder text
        // below.
        LyricEntry entry = LyricRepository.getInstance().findLyric(item.songId);

        // Holders are reused, so the song name is cleared and the singer name is made visible
        // again before a branch may set or hide them.
        SongViewHolder.getSongNameText(holder).setText("");
        SongViewHolder.getSingerNameText(holder).setVisibility(View.VISIBLE);
        if (entry != null) {
            SongViewHolder.getSongNameText(holder).setText(entry.text);
        } else {
            // Song id 0 with no lyric entry shows the no-background-music text and hides the
            // singer name. Any other id without an entry keeps the empty name set above.
            if (item.songId == 0) {
                SongViewHolder.getSongNameText(holder)
                        .setText(ResourceUtils.getString(R.string.iguana_no_bgm_sing));
                SongViewHolder.getSingerNameText(holder).setVisibility(View.GONE);
            }
        }
        // With no cached profile, the singer text and avatar are not touched in this call.
        UserProfile user = AccountStore.getInstance().getCached(item.uid);
        if (user != null) {
            SongViewHolder.getSingerNameText(holder).setText(user.getNick());
            ImageLoader.getInstance().loadImage(user.getAvatar(),
                    SongViewHolder.getAvatarView(holder));
        }
        // Position comes from lastIndexOf, so Seats that are equal and appear twice both show the
        // later index plus one. For example, index 0 shows "1" and index 2 shows "3".
        SongViewHolder.getSortText(holder).setText(
                (getItems().lastIndexOf(item) + 1) + "");
        // Each lambda captures this row's item and checks the listener only when clicked, so with
        // no listener set a click does nothing.
        SongViewHolder.getTopIcon(holder).setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 14;
            if (getListener(this) != null)
                getListener(this).onSongTop(item);
        });
        SongViewHolder.getDeleteIcon(holder).setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 14;
            if (getListener(this) != null)
                getListener(this).onSongRemove(item);
        });
        SongViewHolder.getPlayStatusView(holder).setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 14;
            if (getListener(this) != null)
                getListener(this).onSongPlay(item);
        });

        // All three controls are hidden and any running animation is stopped before the checks
        // below show some of them again. Without this reset, a reused holder would keep the
        // previous row's controls.
        SongViewHolder.getTopIcon(holder).setVisibility(View.GONE);
        SongViewHolder.getDeleteIcon(holder).setVisibility(View.GONE);
        SongViewHolder.getPlayStatusView(holder).stopAnimation();
        SongViewHolder.getPlayStatusView(holder).setVisibility(View.GONE);

        // Delete is shown for items whose uid equals the current user's id, or for every item when
        // the current user is on the mic.
        if (item.uid == App.requireInstance().getUserId()
                || ActionRouter.getInstance().isSelfOnMic())
            SongViewHolder.getDeleteIcon(holder).setVisibility(View.VISIBLE);

        // The top control needs all three: mode other than 1, an index of 2 or more, and the user
        // on the mic. The third item, with sort text 3, can qualify; the first two never do.
        if (mode != 1 && getItems().lastIndexOf(item) >= 2 && ActionRouter.getInstance().isSelfOnMic())
            SongViewHolder.getTopIcon(holder).setVisibility(View.VISIBLE);

        // In mode 1 with the user on the mic, the play view is always visible. State 4 loads and
        // plays the asset animation, and any other state shows the stop image.
        if (mode == 1 && ActionRouter.getInstance().isSelfOnMic()) {
            SongViewHolder.getPlayStatusView(holder).setVisibility(View.VISIBLE);
            if (item.state == 4) {
                SongViewHolder.getPlayStatusView(holder)
                        .loadAsset(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysbFQ0JVwteElgVFQ==="));
                SongViewHolder.getPlayStatusView(holder).playAnimation();
            } else
                SongViewHolder.getPlayStatusView(holder).setImageResource(R.drawable.iguana_ktv_stop);
        } else {
            // Otherwise only state matters: 4 plays the animation, 2 shows the ready image, and
            // any other state keeps the view hidden from the reset above.
            if (item.state == 4) {
                SongViewHolder.getPlayStatusView(holder).setVisibility(View.VISIBLE);
                SongViewHolder.getPlayStatusView(holder)
                        .loadAsset(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysbFQ0JVwteElgVFQ==="));
                SongViewHolder.getPlayStatusView(holder).playAnimation();
            } else if (item.state == 2) {
                SongViewHolder.getPlayStatusView(holder).setVisibility(View.VISIBLE);
                SongViewHolder.getPlayStatusView(holder).setImageResource(R.drawable.iguana_ktv_singer_ready);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 14;
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.iguana_item_ktv_song_opt, parent,
                false);
        return new SongViewHolder(view);
    }

    public interface OnSongActionListener {
        void onSongPlay(Seat entry);

        void onSongTop(Seat entry);

        void onSongRemove(Seat entry);
    }

    /**
     * Finds each row view by id once, at construction, so bindItem never searches the view tree.
     */
    public static final class SongViewHolder extends RecyclerView.ViewHolder {
        public transient long shortDelayMs = 300L;
        public transient long longDelayMs = 400L;
        public final TextView sortText;
        public final RoundedAvatarView avatarView;
        public final TextView songNameText;
        public final TextView singerNameText;
        public final ImageView topIcon;
        public final AnimatedIconView playStatusView;
        public final ImageView deleteIcon;

        public SongViewHolder(View itemView) {
            super(itemView);
            sortText = itemView.findViewById(R.id.iguana_tv_sort);
            avatarView = itemView.findViewById(R.id.iguana_riv_singer_avatar);
            songNameText = itemView.findViewById(R.id.iguana_tv_song_name);
            singerNameText = itemView.findViewById(R.id.iguana_tv_singer_name);
            topIcon = itemView.findViewById(R.id.iguana_iv_song_top);
            playStatusView = itemView.findViewById(R.id.iguana_lav_song_play_statu);
            deleteIcon = itemView.findViewById(R.id.iguana_iv_song_del);
        }

        public static TextView getSingerNameText(SongViewHolder songViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return songViewHolder.singerNameText;
        }

        public static TextView getSongNameText(SongViewHolder songViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return songViewHolder.songNameText;
        }

        public static RoundedAvatarView getAvatarView(SongViewHolder songViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return songViewHolder.avatarView;
        }

        public static TextView getSortText(SongViewHolder songViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return songViewHolder.sortText;
        }

        public static ImageView getTopIcon(SongViewHolder songViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return songViewHolder.topIcon;
        }

        public static ImageView getDeleteIcon(SongViewHolder songViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return songViewHolder.deleteIcon;
        }

        public static AnimatedIconView getPlayStatusView(SongViewHolder songViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return songViewHolder.playStatusView;
        }

        /**
         * Adds both delays to base and logs the sum; with the defaults, base = 100 gives 800.
         */
        public long extendDuration(long base) {
            SelsaVex.SelsaVex &= 14;
            long total = this.longDelayMs + this.shortDelayMs + base;
            logDuration(total);
            return total;
        }

        public void logDuration(long duration) {
            SelsaVex.SelsaVex &= 14;
            String suffix = StringDecoder.decode("OiY+bycx=");
            Logger3.logJoined("IyAsayQRE0VP=", new StringBuilder(), duration, suffix);
        }
    }

    /**
     * Adds both delays to base and logs the sum; with the defaults, base = 100 gives 800.
     */
    public long extendDuration(long base) {
        SelsaVex.SelsaVex &= 14;
        long total = this.longDelayMs + this.shortDelayMs + base;
        logDuration(total);
        return total;
    }

    public void logDuration(long duration) {
        SelsaVex.SelsaVex &= 14;
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger3.logJoined("IyAsayQRE0VP=", new StringBuilder(), duration, suffix);
    }
}

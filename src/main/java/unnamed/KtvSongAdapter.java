/*
 * Adapts song items into list rows: it inflates each row, fills singer, name and an ordered marker
 * from the item, and forwards add-button clicks and row long-presses to an optional listener. The
 * ViewHolder looks up its views once and exposes them through static getters, which bindItem uses
 * on every bind. computeDelay, on both adapter and holder, adds two fixed durations to its
 * argument and logs the sum.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class KtvSongAdapter extends BaseListAdapter {
    /**
     * Default 300 and 400, added together by computeDelay; transient keeps them out of Java
     * serialization.
     */
    public transient long durationIn = 300L;
    public transient long durationOut = 400L;

    /**
     * Null until setListener is called; the click handlers check for null on each event, so clicks
     * before then are ignored.
     */
    public KtvSongAdapter.Listener listener;

    public static KtvSongAdapter.Listener getListener(KtvSongAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.listener;
    }

    public void setListener(KtvSongAdapter.Listener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.iguana_item_ktv_song,parent,false);
        return new KtvSongAdapter.ViewHolder(itemView);
    }

    /**
     * Example: with the defaults and delay 100 the total is 300 + 400 + 100 = 800, which is logged
     * and returned.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.durationIn + this.durationOut + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("", new StringBuilder(), delay, StringResolver.decode(""));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        SelsaVex.SelsaVex &= 0xe;
        KtvSongAdapter.ViewHolder songViewHolder = (KtvSongAdapter.ViewHolder) holder;
        SongItem songItem = (SongItem) getItem(position);
        KtvSongAdapter.ViewHolder.getSingerView(songViewHolder).setText(songItem.getSinger());
        KtvSongAdapter.ViewHolder.getNameView(songViewHolder).setText(songItem.getSongName());
        // Status 1 shows the marker; any other status uses GONE, so the hidden view takes no
        // space.
        KtvSongAdapter.ViewHolder.getStatusView(songViewHolder).setVisibility(songItem.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // Listeners are set anew on each bind because rows are recycled; the item is looked up
        // again at click time by the position captured here.
        KtvSongAdapter.ViewHolder.getAddButton(songViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                if (getListener(KtvSongAdapter.this) != null) {
                    getListener(KtvSongAdapter.this).onSongClick((SongItem) KtvSongAdapter.this.getItem(position));
                }
            }
        });
        songViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                if (getListener(KtvSongAdapter.this) != null) {
                    getListener(KtvSongAdapter.this).onSongLongClick((SongItem) KtvSongAdapter.this.getItem(position));
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        // Re-layout is requested after the texts change so the name row is measured again.
        KtvSongAdapter.ViewHolder.getNameView(songViewHolder).requestLayout();
        KtvSongAdapter.ViewHolder.getNameLayout(songViewHolder).requestLayout();
    }


    public interface Listener {
        void onSongClick(SongItem songItem);

        void onSongLongClick(SongItem songItem);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public transient long durationIn = 300L;
        public transient long durationOut = 400L;

        public final TextView addButton;
        public final LinearLayout nameLayout;
        public final TextView nameView;
        public final TextView singerView;
        public final TextView statusView;

        public ViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.iguana_tv_song_name);
            this.statusView = view.findViewById(R.id.iguana_tv_song_statu);
            this.nameLayout = (LinearLayout) UiHelpers.setTextAndFind(R.string.iguana_ordered, this.statusView, view, R.id.iguana_ll_song_name);
            this.singerView = view.findViewById(R.id.iguana_tv_singer_name);
            this.addButton = view.findViewById(R.id.iguana_tv_add_song);
            // The button label is set once per holder here rather than on each bind.
            this.addButton.setText(ResourceUtils.getString(R.string.iguana_ktv_sing));
        }

        public static TextView getSingerView(KtvSongAdapter.ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.singerView;
        }

        public static TextView getNameView(KtvSongAdapter.ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.nameView;
        }

        public static TextView getStatusView(KtvSongAdapter.ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.statusView;
        }

        public static TextView getAddButton(KtvSongAdapter.ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.addButton;
        }

        public static LinearLayout getNameLayout(KtvSongAdapter.ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.nameLayout;
        }


        /**
         * Same sum as the adapter's computeDelay, using this holder's own duration fields.
         */
        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long total = this.durationIn + this.durationOut + delay;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("", new StringBuilder(), delay, StringResolver.decode(""));
        }
    }
}

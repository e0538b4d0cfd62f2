package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Adapter with two row kinds: singer rows for items of type 0 and song rows for every other type.
 */
public final class SongListAdapter extends BaseListAdapter<SongItem> {
    /**
     * May stay null. Click handlers read it when the click happens, not at bind time, so it can be
     * set after binding.
     */
    public SongActionListener listener4;
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    public static final class SingerViewHolder extends RecyclerView.ViewHolder {
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;
        public final TextView singerName;

        public SingerViewHolder(View itemView) {
            super(itemView);
            this.singerName = (TextView) itemView.findViewById(R.id.iguana_tv_singer_name);
            ImageView go_search = (ImageView) itemView.findViewById(R.id.iguana_iv_go_to_search);
        }

        public static TextView getSingerName(SingerViewHolder holder) {
            // Keeps only bits 1 to 3 of the shared static flag. Bit 0 and all higher bits are
            // cleared. Every method here repeats this step.
            SelsaVex.SelsaVex &= 0xe;
            return holder.singerName;
        }

        /**
         * Adds both offsets to the value and logs the sum. With the defaults, addOffsets(5)
         * returns 705. A long sum past its range wraps silently.
         */
        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = this.extraOffset + this.baseOffset + value;
            logOffset(total);
            return total;
        }

        public void logOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            LogHelper.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    public static final class SongViewHolder extends RecyclerView.ViewHolder {
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;
        public final LinearLayout songNameLayout;
        public final TextView addSongText;
        public final TextView songName;
        public final TextView singerName;
        public final TextView statusText;

        public SongViewHolder(View itemView) {
            super(itemView);
            this.songName = (TextView) itemView.findViewById(R.id.iguana_tv_song_name);
            this.statusText = (TextView) itemView.findViewById(R.id.iguana_tv_song_statu);
            this.songNameLayout = (LinearLayout) ViewHelper.setTextAndFind(R.string.iguana_ordered, this.statusText, itemView, R.id.iguana_ll_song_name);
            this.singerName = (TextView) itemView.findViewById(R.id.iguana_tv_singer_name);
            this.addSongText = (TextView) itemView.findViewById(R.id.iguana_tv_add_song);
            this.addSongText.setText(ResourceUtils.getString(R.string.iguana_choose_song));
        }

        public static TextView getSingerName(SongViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.singerName;
        }

        public static TextView getSongName(SongViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.songName;
        }

        public static TextView getStatusText(SongViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.statusText;
        }

        public static TextView getAddSongText(SongViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.addSongText;
        }

        public static LinearLayout getSongNameLayout(SongViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.songNameLayout;
        }

        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = this.extraOffset + this.baseOffset + value;
            logOffset(total);
            return total;
        }

        public void logOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            LogHelper.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    public interface SongActionListener {
        void onSingerSelected(String name);

        void onSongSelected(SongItem song);
    }

    /**
     * Static accessor used by the anonymous click handlers to reach the current listener.
     */
    public static SongActionListener getListener(SongListAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.listener4;
    }

    public void setListener(SongActionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener4 = listener;
    }

    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.extraOffset + this.baseOffset + value;
        logOffset(total);
        return total;
    }

    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        LogHelper.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // Only 0 gets the singer layout. getItemViewType returns just 0 or 1, so anything else is
        // a song row.
        if (viewType == 0) {
            // Not attached here because RecyclerView attaches rows itself. The parent is still
            // passed so the layout params resolve.
            View singerView = LayoutInflater.from(this.context).inflate(R.layout.iguana_item_ktv_singer, parent, false);
            return new SingerViewHolder(singerView);
        }
        View songView = LayoutInflater.from(this.context).inflate(R.layout.iguana_item_ktv_search_song, parent, false);
        return new SongViewHolder(songView);
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        Logger2.log(StringResolver.decode("FAQfZx0VDHgbEQ4nGBtL="), StringResolver.decode("Aw4YRx0ZDkBI=") + position);
        // Every non-zero type collapses to 1. Unlike onBindViewHolder, there is no null check on
        // the item here.
        return getItem(position).getType() == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The singer branch uses the item without a null check. Only the song branch returns early
        // on null.
        final SongItem item = getItem(position);
        if (holder instanceof SingerViewHolder) {
            SingerViewHolder singerHolder = (SingerViewHolder) holder;
            SingerViewHolder.getSingerName(singerHolder).setText(item.getName());
            // Replaced on every bind, so a recycled holder reports the item it is currently bound
            // to.
            singerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (SongListAdapter.getListener(SongListAdapter.this) != null) {
                        SongListAdapter.getListener(SongListAdapter.this).onSingerSelected(item.getName());
                    }
                }
            });
            return;
        }
        if (!(holder instanceof SongViewHolder)) {
            return;
        }
        SongViewHolder songHolder = (SongViewHolder) holder;
        // A null item leaves the song row's views as the last bind set them.
        if (item == null) {
            return;
        }
        SongViewHolder.getSingerName(songHolder).setText(item.getName());
        SongViewHolder.getSongName(songHolder).setText(item.getSongName());
        // 8 is View.GONE and 0 is View.VISIBLE. The status is shown only when it equals 1 and
        // takes no space otherwise.
        SongViewHolder.getStatusText(songHolder).setVisibility(item.getStatus() != 1 ? 8 : 0);
        // Only the add-song text is clickable here. Singer rows take clicks on the whole row.
        SongViewHolder.getAddSongText(songHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (SongListAdapter.getListener(SongListAdapter.this) != null) {
                    SongListAdapter.getListener(SongListAdapter.this).onSongSelected(item);
                }
            }
        });
        // Re-measures the name and its container after their text changed.
        SongViewHolder.getSongName(songHolder).requestLayout();
        SongViewHolder.getSongNameLayout(songHolder).requestLayout();
    }
}

/*
 * Drives a RecyclerView list. getItemViewType picks a row kind for each item, and
 * onCreateViewHolder inflates the singer or song layout for that kind. onBindViewHolder fills the
 * row and sends clicks to the SongActionListener. Player Song items go through bindSong, which
 * reads the shared playingSong, editMode and selectedSongs state; the setters change that state
 * and redraw every row. getSongFilter narrows the list on a worker thread and keeps the full list
 * in sourceData. setNewData bumps dataVersion, so filter results computed against older data are
 * dropped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Adapter with two row kinds: singer rows for items of type 0 and song rows for every other type.
 * The play list fills it with the player's Song items instead: song rows that mark the playing
 * song and, in edit mode, the selected ones.
 */
public final class SongListAdapter<T> extends BaseListAdapter<T> {
    /**
     * Optional. Every click handler checks it for null, so clicks do nothing while it is unset.
     */
    public SongActionListener songActionListener;
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    /**
     * Holder for singer rows, created for view type 0. It keeps only the singer name view.
     */
    public static final class SingerViewHolder extends RecyclerView.ViewHolder {
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;
        public final TextView singerName;

        public SingerViewHolder(View itemView) {
            super(itemView);
            this.singerName = itemView.findViewById(R.id.iguana_tv_singer_name);
            ImageView go_search = itemView.findViewById(R.id.iguana_iv_go_to_search);
        }

        public static TextView getSingerName(SingerViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.singerName;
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

    /**
     * Holder for both view type 1 and view type 2 rows. The add-song text is given its wording
     * once in the constructor, so binds only change its visibility, selection and listeners.
     */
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
            this.songName = itemView.findViewById(R.id.iguana_tv_song_name);
            this.statusText = itemView.findViewById(R.id.iguana_tv_song_statu);
            this.songNameLayout = (LinearLayout) ViewFinder.setTextAndFind(R.string.iguana_ordered, this.statusText, itemView, R.id.iguana_ll_song_name);
            this.singerName = itemView.findViewById(R.id.iguana_tv_singer_name);
            this.addSongText = itemView.findViewById(R.id.iguana_tv_add_song);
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

    /**
     * Callbacks for singer rows and for searched song rows. The player Song rows bound by bindSong
     * never call them.
     */
    public interface SongActionListener {
        void onSingerSelected(String name);

        void onSongSelected(SongItem song);
    }

    /**
     * Used by the anonymous click listeners, so the listener is read when the click happens, not
     * when the row is bound.
     */
    public static SongActionListener getListener(SongListAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.songActionListener;
    }

    public void setListener(SongActionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.songActionListener = listener;
    }

    /**
     * With the default fields, value 10 returns 710 after it is logged.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // Type 0 gets the singer layout. Types 1 and 2 both get the song layout, which is why Song
        // items can be cast to SongViewHolder when bound.
        if (viewType == 0) {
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
        // Player Song items are checked first and get type 2. Any other item must be a SongItem,
        // or the cast throws. A SongItem of type 0 becomes a singer row, and every other SongItem
        // type becomes 1.
        if (getItem(position) instanceof Song) {
            return 2;
        }
        return ((SongItem) getItem(position)).getType() == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The cast to SongViewHolder holds because type 2 always creates one.
        if (getItem(position) instanceof Song) {
            bindSong((SongViewHolder) holder, (Song) getItem(position));
            return;
        }
        final SongItem item = (SongItem) getItem(position);
        // The branch is chosen by the holder class that onCreateViewHolder built for this
        // position's view type. Binding sets a new click listener each time, so a recycled row
        // reports the item it currently shows.
        if (holder instanceof SingerViewHolder) {
            SingerViewHolder singerHolder = (SingerViewHolder) holder;
            SingerViewHolder.getSingerName(singerHolder).setText(item.getName());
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
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }
        SongViewHolder.getSingerName(songHolder).setText(item.getName());
        SongViewHolder.getSongName(songHolder).setText(item.getSongName());
        // The status is shown only when it equals 1 and takes no space otherwise.
        SongViewHolder.getStatusText(songHolder).setVisibility(item.getStatus() != 1 ? View.GONE : View.VISIBLE);
        // Here only the add-song text reacts to clicks, not the whole row.
        SongViewHolder.getAddSongText(songHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (SongListAdapter.getListener(SongListAdapter.this) != null) {
                    SongListAdapter.getListener(SongListAdapter.this).onSongSelected(item);
                }
            }
        });
        SongViewHolder.getSongName(songHolder).requestLayout();
        SongViewHolder.getSongNameLayout(songHolder).requestLayout();
    }

    /**
     * Compared with equals in bindSong, so the status marker shows on every row whose Song equals
     * it.
     */
    private Song playingSong;
    private boolean editMode;
    /**
     * contains and remove use Song.equals, so equal songs share one selection state.
     */
    private final List<Song> selectedSongs = new ArrayList<>();
    /** The whole list while a filter shows part of it; null when nothing is filtered. */
    private List<T> sourceData;
    /**
     * Incremented by setNewData. Each filter run records it, and publishResults drops results
     * whose version no longer matches. It is volatile because performFiltering reads it on the
     * filter's worker thread.
     */
    private volatile int dataVersion;
    /**
     * Created on first use and reused afterwards, so all filter requests go through one Filter.
     */
    private Filter songFilter;

    private void bindSong(SongViewHolder holder, final Song song) {
        SongViewHolder.getSongName(holder).setText(song.title);
        SongViewHolder.getSingerName(holder).setText(song.artist);
        SongViewHolder.getStatusText(holder).setVisibility(song.equals(playingSong) ? View.VISIBLE : View.GONE);
        // The add-song control is visible only in edit mode, and there its selected state shows
        // whether this song is chosen.
        SongViewHolder.getAddSongText(holder).setVisibility(editMode ? View.VISIBLE : View.GONE);
        SongViewHolder.getAddSongText(holder).setSelected(selectedSongs.contains(song));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode a row click does nothing. In edit mode, remove returns false
                // for a song that was not selected, and the song is then added, so each click
                // toggles it. All rows are redrawn afterwards.
                if (!editMode) {
                    return;
                }
                if (!selectedSongs.remove(song)) {
                    selectedSongs.add(song);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setNewData(List<T> items) {
        // Bumping the version first makes any filter still running publish nothing. Clearing
        // sourceData makes the next filter start from the new list instead of the old full one.
        dataVersion++;
        sourceData = null;
        super.setNewData(items);
    }

    public void setPlayingSong(Song song) {
        playingSong = song;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Switching edit mode always starts with an empty selection.
        selectedSongs.clear();
        notifyDataSetChanged();
    }

    /** Selects every song shown, or none. */
    public void setAllSelected(boolean selected) {
        selectedSongs.clear();
        if (selected) {
            // Items that are not Song are skipped.
            for (T item : getData()) {
                if (item instanceof Song) {
                    selectedSongs.add((Song) item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<Song> getSelectedSongs() {
        // Returns a copy, so callers cannot change the selection through it.
        return new ArrayList<>(selectedSongs);
    }

    /** The selected songs, taken out of the selection. */
    public List<Song> getSongsToDelete() {
        List<Song> songs = new ArrayList<>(selectedSongs);
        selectedSongs.clear();
        return songs;
    }

    public List<T> getSourceData() {
        // Null until a filter result is published, and null again after each setNewData.
        return sourceData;
    }

    /** Shows the songs whose title or artist holds the text; an empty text shows them all. */
    public Filter getSongFilter() {
        if (songFilter == null) {
            songFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence text) {
                    // Recorded before the data is read, so publishResults can tell whether
                    // setNewData ran in the meantime.
                    int version = dataVersion;
                    // Once a filter has narrowed the list, filtering starts again from the full
                    // list. Otherwise it works on a copy of the current data.
                    List<T> all = sourceData != null ? sourceData : new ArrayList<>(getData());
                    // Null counts as empty. The text is trimmed and lowercased, so " Ab " becomes
                    // "ab", which matches the title "Cabin".
                    String key = text == null ? "" : text.toString().trim().toLowerCase();
                    List<T> shown = new ArrayList<>();
                    for (T item : all) {
                        Song song = item instanceof Song ? (Song) item : null;
                        // An empty key keeps every item, including items that are not Song.
                        // Otherwise only Songs whose title or artist contains the key, ignoring
                        // case, are kept.
                        if (key.isEmpty() || song != null && (contains(song.title, key) || contains(song.artist, key))) {
                            shown.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    // The full list, the shown list and the version travel in one array, so
                    // publishResults can check the version and apply both lists together.
                    results.values = new Object[]{all, shown, version};
                    results.count = shown.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence text, FilterResults results) {
                    Object[] values = (Object[]) results.values;
                    // A mismatch means setNewData replaced the data after filtering began, and
                    // publishing now would bring the old items back.
                    if ((Integer) values[2] != dataVersion) {
                        return;
                    }
                    setItems((List<T>) values[1]);
                    // Keeps the full list, so the next filter narrows from all items and not just
                    // from the part now shown.
                    sourceData = (List<T>) values[0];
                }
            };
        }
        return songFilter;
    }

    private static boolean contains(String value, String key) {
        // A case-insensitive substring test. A null field never matches, and an empty key matches
        // any non-null field.
        return value != null && value.toLowerCase().contains(key);
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The room's song dialog, shown by RoomDialogManager.showRank (the KTV song pages, the song
 * search and the song queue's "go sing" open it): the user's songs (MySongFragment) and the song
 * list (SongListFragment), one page each.
 */
public class RankDialog extends BaseDialogFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager2 pages = new ViewPager2(inflater.getContext());
        pages.setId(View.generateViewId());
        pages.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new MySongFragment() : new SongListFragment();
            }
        });
        return pages;
    }
}

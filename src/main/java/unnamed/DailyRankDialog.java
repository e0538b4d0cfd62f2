package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The daily ranking of rooms, shown in the room from its daily rank (ChatContext.showDailyRank):
 * RankInRoomFragment on rooms (type 0, as the rank screen's RankRoomFragment asks for them).
 */
public class DailyRankDialog extends BaseDialogFragment2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), RankInRoomFragment.newInstance(0)).commit();
        }
    }
}

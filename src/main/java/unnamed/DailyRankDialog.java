package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The daily ranking of rooms, shown in the room from its daily rank (ChatContext.showDailyRank):
 * RankInRoomFragment on rooms (type 0, as the rank screen's RankRoomFragment asks for them).
 */
public class DailyRankDialog extends ContributionRankDialog {
    @Override
    protected Fragment page() {
        return RankInRoomFragment.newInstance(0);
    }
}

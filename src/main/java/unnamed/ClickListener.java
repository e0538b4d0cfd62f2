/*
 * One listener class serves both actions on a room member row: the kind chosen at construction
 * decides whether a click calls the adapter's approve handler or its reject handler for the bound
 * member.
 */
package unnamed;

import android.view.View;

public final class ClickListener implements View.OnClickListener {


    public final int kind;
    public final RoomMemberManageAdapter owner;
    public final RoomUserInfo item;

    public ClickListener(RoomMemberManageAdapter roomMemberManageAdapter, RoomUserInfo userInfo, int kind) {
        this.kind = kind;
        this.owner = roomMemberManageAdapter;
        this.item = userInfo;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        RoomUserInfo userInfo = this.item;
        RoomMemberManageAdapter roomMemberManageAdapter = this.owner;
        // Only 0 approves; every other kind value, not just 1, rejects.
        switch (kind) {
            case 0:
                RoomMemberManageAdapter.onApproveClick(roomMemberManageAdapter, userInfo, view);
                return;
            default:
                RoomMemberManageAdapter.onRejectClick(roomMemberManageAdapter, userInfo, view);
                return;
        }
    }
}

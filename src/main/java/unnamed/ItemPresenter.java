package unnamed;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The heartbeat play (mode 8): its state in the room (StepFlow, whose pair states are its seat
 * states) and the panel it shows over the seat list.
 */
public final class ItemPresenter extends SeatStateInfo<GroupMoveView> {
    public final StepFlow flow = new StepFlow();
    public GroupMoveView view;

    public ItemPresenter() {
        setType(8);
        setSeatStates(flow.getPairStates());
    }

    /** A user's speaking volume: the panel shows the host's sound wave. */
    @Override
    public void onRoomInfo(RoomInfo3 roomState) {
        if (view != null) {
            view.onError(roomState);
        }
    }

    /** A face shown by the user pid (its frame index): the panel shows the host's. */
    @Override
    public void onConfigChanged(int pid, ConfigData config, int index) {
        if (view != null) {
            view.onItemEvent(pid, config, index);
        }
    }

    /** Builds the heartbeat panel in container, its seat marks in content, its overlays in seatLayout. */
    public GroupMoveView attach(ChatContext host, FrameLayout container, HeartbeatContent content,
                                RecyclerView seatList, RelativeLayout seatLayout) {
        view = new HeartbeatGamePanel(flow, host, container, content, seatList, seatLayout);
        view.initView();
        return view;
    }
}

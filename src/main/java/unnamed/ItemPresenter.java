package unnamed;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The heartbeat play (mode 8): its state in the room (StepFlow) and the panel it shows over the
 * seat list.
 */
public final class ItemPresenter extends ChatPresenter<GroupMoveView> {
    public final StepFlow flow = new StepFlow();
    public GroupMoveView view;

    public ItemPresenter() {
        setType(8);
    }

    /** Builds the heartbeat panel in container, its seat marks in content, its overlays in seatLayout. */
    public GroupMoveView attach(ChatContext host, FrameLayout container, HeartbeatContent content,
                                RecyclerView seatList, RelativeLayout seatLayout) {
        view = new HeartbeatGamePanel(flow, host, container, content, seatList, seatLayout);
        view.initView();
        return view;
    }
}

package unnamed;

/**
 * A seat sheet item: action 1 locks the seat, action 0 unlocks it.
 */
public class SeatActionListener implements BottomItemSheet.ClickListener {
    public final int index;
    public final boolean lock;
    public final int action;

    public SeatActionListener(int index, boolean lock, int action) {
        this.index = index;
        this.lock = lock;
        this.action = action;
    }

    @Override
    public void onClick() {
        RoomDialogManager.switchSeatLock(index, action == 1);
    }
}

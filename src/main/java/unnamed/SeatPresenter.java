package unnamed;

import android.widget.FrameLayout;

/**
 * The boss seat play (mode 9): its row of seats shown in the game container.
 */
public final class SeatPresenter extends ChatPresenter<SeatModeView> {
    public SeatModeView view;

    public SeatPresenter() {
        setType(9);
    }

    /** Builds the boss seat row in container; content binds the room's seat list. */
    public SeatModeView attach(ChatContext host, FrameLayout container, PlaybackControls content) {
        view = new BossSeatPresenter(this, host, container, content);
        view.onCreate();
        return view;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The room's play state while a seat game runs: with it, each seat's state (1 means taking part). */
public class SeatStateInfo<V> extends ChatPresenter<V> {
    private List<Integer> seatStates = new ArrayList<>();

    public List<Integer> getSeatStates() {
        return seatStates;
    }

    public void setSeatStates(List<Integer> seatStates) {
        this.seatStates = seatStates;
    }
}

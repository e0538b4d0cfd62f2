package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The heartbeat game's state in the room: the state of each seat pair (1 is a matched pair) and
 * the score thresholds of the heart levels.
 */
public final class StepFlow {
    private final Config config = new Config();
    private final List<Integer> pairStates = new ArrayList<>();

    public Config getConfig() {
        return config;
    }

    /** Entry i is the state of seats 2i and 2i+1. */
    public List<Integer> getPairStates() {
        return pairStates;
    }

    public void setPairStates(List<Integer> states) {
        pairStates.clear();
        if (states != null) {
            pairStates.addAll(states);
        }
    }

    /** The game's state as a round ends: the state of each seat pair at that moment. */
    public static final class State {
        public final List<Integer> pairStates = new ArrayList<>();
    }

    /** The scores a matched pair needs for heart levels 1, 2 and 3; 0 leaves a level unset. */
    public static final class Config {
        public long start;
        public long middle;
        public long limit;

        /** The highest set level the score reaches; 0 below all of them. */
        public int getLevel(long score) {
            if (limit > 0 && score >= limit) {
                return 3;
            }
            if (middle > 0 && score >= middle) {
                return 2;
            }
            if (start > 0 && score >= start) {
                return 1;
            }
            return 0;
        }
    }

    /** The users chosen in the heartbeat choice, by id. */
    private final List<Integer> selectedUserIds = new ArrayList<>();

    public List<Integer> getSelectedUserIds() {
        return selectedUserIds;
    }
}

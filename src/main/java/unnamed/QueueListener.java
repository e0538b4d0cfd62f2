package unnamed;

import java.util.List;

/** Hears each update of a PK round: its status, the time left, both sides' ranks and the name shown. */
public interface QueueListener {
    void onRoundUpdate(int status, int leftTime, List<TimedRecord2> myRank, List<TimedRecord2> competitorRank, String name);
}

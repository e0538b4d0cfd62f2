package unnamed;

/** A CP check-in sent to targetId: its summary and the detail the message carries. */
public final class CheckInRecord {
    public int targetId;
    public Summary summary = new Summary();
    public Detail detail = new Detail();

    public static final class Summary {
        /** How many check-ins in a row. */
        public int count;
    }

    public static final class Detail {
        /** 0 while only one of the pair has checked in. */
        public int pairState;
        /** 1 in the morning, else at night. */
        public int period;
        public int count;
    }
}

package unnamed;

/** The results a chat screen is told of. */
public final class ResultTypes {

    private ResultTypes() {
    }

    /** A finished action: its code (0 for success), message and data. */
    public static class Result {
        public int code;
        public String message;
        public Object data;
    }
}

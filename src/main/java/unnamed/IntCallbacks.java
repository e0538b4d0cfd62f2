package unnamed;

/**
 * All three methods ignore their argument and do nothing.
 */
public final class IntCallbacks {
    public static void reportFirst(int i) {
    }

    public static void reportSecond(int i) {
    }

    public static void reportThird(int i) {
    }
}

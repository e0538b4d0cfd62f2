/*
 * Three static hooks that take an int and do nothing with it, so calls to them have no effect.
 */
package unnamed;

public final class IntCallbacks {
    public static void reportFirst(int value) {
    }

    public static void reportSecond(int value) {
    }

    public static void reportThird(int value) {
    }
}

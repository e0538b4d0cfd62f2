/*
 * Feature switch hard-wired off: isEnabled returns false on every call.
 */
package unnamed;

public final class Flags {
    public static boolean isEnabled() {
        return false;
    }
}

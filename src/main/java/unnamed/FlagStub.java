/*
 * isEnabled returns false on every call and takes no input and no state.
 */
package unnamed;

@Deprecated
public final class FlagStub {
    public static  boolean isEnabled() {
        return false;
    }
}

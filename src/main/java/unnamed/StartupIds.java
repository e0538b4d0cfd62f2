/*
 * Holds one constant int, androidx_startup, set in a static initializer.
 */
package unnamed;

public final class StartupIds {

	static {
        androidx_startup = 2131886107;
    }

    public static final int androidx_startup;
}

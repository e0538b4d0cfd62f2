/*
 * Returns true only for codes 4, 5, 6 and 7; any other value gives false.
 */
package unnamed;

public final class StatusCodes {

    public static boolean isInRange(int code) {
        return code == 4 || code == 5 || code == 6 || code == 7;
    }

}

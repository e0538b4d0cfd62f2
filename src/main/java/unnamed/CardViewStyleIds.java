/*
 * Integer resource ids for CardView styles; CardView is assigned in the static block, so unlike
 * the others it is not a compile-time constant.
 */
package unnamed;

public final class CardViewStyleIds {
    public static final int Base_CardView = 2131951630;
    public static final int CardView;
    public static final int CardView_Dark = 2131951905;
    public static final int CardView_Light = 2131951906;

    static {
        CardView = 2131951904;
    }
}

/*
 * Holds integer resource identifiers for card view background and shadow colours as static
 * constants.
 */
package unnamed;

public final class CardViewColorRes {

    public static final int cardview_dark_background = 2131099695;
    public static final int cardview_light_background = 2131099696;
    public static final int cardview_shadow_end_color = 2131099697;
    public static final int cardview_shadow_start_color = 2131099698;
}

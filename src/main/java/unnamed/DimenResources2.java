/*
 * Holds named int constants with fixed values that other code reads by name; the class has no
 * behaviour beyond initializing them.
 */
package unnamed;

public final class DimenResources2 {
    /**
     * Static finals initialized in their declaration are compile-time constants, so dependent code
     * compiled against them embeds the value; a changed number only takes effect where that code
     * is recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131165288;
    public static final int compat_button_inset_vertical_material = 2131165289;
    public static final int compat_button_padding_horizontal_material = 2131165290;
    public static final int compat_button_padding_vertical_material = 2131165291;
    public static final int compat_control_corner_material = 2131165292;
    public static final int compat_notification_large_icon_max_height = 2131165293;
    public static final int compat_notification_large_icon_max_width = 2131165294;
    /**
     * Unlike the other fields, these three have no initializer and are set in the static block, so
     * they are not compile-time constants: readers load the field at run time, and the values
     * exist only once the class is initialized.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165452;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165453;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165454;
    public static final int notification_action_icon_size = 2131166050;
    public static final int notification_action_text_size = 2131166051;
    public static final int notification_big_circle_margin = 2131166052;
    public static final int notification_content_margin_start = 2131166053;
    public static final int notification_large_icon_height = 2131166054;
    public static final int notification_large_icon_width = 2131166055;
    public static final int notification_main_column_padding_top = 2131166056;
    public static final int notification_media_narrow_margin = 2131166057;
    public static final int notification_right_icon_size = 2131166058;
    public static final int notification_right_side_padding_top = 2131166059;
    public static final int notification_small_icon_background_padding = 2131166060;
    public static final int notification_small_icon_size_as_large = 2131166061;
    public static final int notification_subtext_size = 2131166062;
    public static final int notification_top_pad = 2131166063;
    public static final int notification_top_pad_large_text = 2131166064;

    static {
        // Each blank final must be assigned exactly once here; removing an assignment or adding a
        // second one is a compile error.
        fastscroll_default_thickness = 2131165346;
        fastscroll_margin = 2131165347;
        fastscroll_minimum_range = 2131165348;
    }
}

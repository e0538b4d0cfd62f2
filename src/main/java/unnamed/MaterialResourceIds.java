/*
 * Holds integer resource identifiers for animation durations and delays, motion paths, shape
 * corner families, switch thumb and track geometry, and other integer settings. The values start
 * at 2131361792 and mostly run one apart. Most fields are compile-time constants, which Java
 * copies into the classes that read them. The three blank finals assigned in the static block are
 * not constant variables, so callers read them from this class at run time and pick up a changed
 * value without being recompiled.
 */
package unnamed;

public final class MaterialResourceIds {
  public static final int abc_config_activityDefaultDur = 2131361792;

  public static final int abc_config_activityShortDur = 2131361793;

  /**
   * Left without an initializer and assigned 2131361794 in the static block, between its two
   * neighbours.
   */
  public static final int app_bar_elevation_anim_duration;

  public static final int bottom_sheet_slide_duration = 2131361795;

  public static final int cancel_button_image_alpha = 2131361796;

  public static final int config_tooltipAnimTime = 2131361797;

  /**
   * The sequence skips 2131361798 here and 2131361801 after the next field; no field in this class
   * uses those two values.
   */
  public static final int design_snackbar_text_max_lines = 2131361799;

  public static final int design_tab_indicator_anim_duration_ms = 2131361800;

  public static final int hide_password_duration = 2131361802;

  /**
   * Values jump from 2131361802 to 2131361817; nothing in this class uses the numbers between
   * them.
   */
  public static final int m3_btn_anim_delay_ms = 2131361817;

  public static final int m3_btn_anim_duration_ms = 2131361818;

  public static final int m3_card_anim_delay_ms = 2131361819;

  public static final int m3_card_anim_duration_ms = 2131361820;

  public static final int m3_chip_anim_duration = 2131361821;

  public static final int m3_sys_motion_duration_extra_long1 = 2131361822;

  public static final int m3_sys_motion_duration_extra_long2 = 2131361823;

  public static final int m3_sys_motion_duration_extra_long3 = 2131361824;

  public static final int m3_sys_motion_duration_extra_long4 = 2131361825;

  public static final int m3_sys_motion_duration_long1 = 2131361826;

  public static final int m3_sys_motion_duration_long2 = 2131361827;

  public static final int m3_sys_motion_duration_long3 = 2131361828;

  public static final int m3_sys_motion_duration_long4 = 2131361829;

  public static final int m3_sys_motion_duration_medium1 = 2131361830;

  public static final int m3_sys_motion_duration_medium2 = 2131361831;

  public static final int m3_sys_motion_duration_medium3 = 2131361832;

  public static final int m3_sys_motion_duration_medium4 = 2131361833;

  public static final int m3_sys_motion_duration_short1 = 2131361834;

  public static final int m3_sys_motion_duration_short2 = 2131361835;

  public static final int m3_sys_motion_duration_short3 = 2131361836;

  public static final int m3_sys_motion_duration_short4 = 2131361837;

  public static final int m3_sys_motion_path = 2131361838;

  public static final int m3_sys_shape_corner_extra_large_corner_family = 2131361839;

  public static final int m3_sys_shape_corner_extra_small_corner_family = 2131361840;

  public static final int m3_sys_shape_corner_full_corner_family = 2131361841;

  public static final int m3_sys_shape_corner_large_corner_family = 2131361842;

  public static final int m3_sys_shape_corner_medium_corner_family = 2131361843;

  public static final int m3_sys_shape_corner_small_corner_family = 2131361844;

  /**
   * Also assigned in the static block, as 2131361845, which fills the gap before
   * material_motion_duration_long_2.
   */
  public static final int material_motion_duration_long_1;

  public static final int material_motion_duration_long_2 = 2131361846;

  public static final int material_motion_duration_medium_1 = 2131361847;

  public static final int material_motion_duration_medium_2 = 2131361848;

  public static final int material_motion_duration_short_1 = 2131361849;

  public static final int material_motion_duration_short_2 = 2131361850;

  public static final int material_motion_path = 2131361851;

  public static final int mtrl_badge_max_character_count = 2131361852;

  public static final int mtrl_btn_anim_delay_ms = 2131361853;

  public static final int mtrl_btn_anim_duration_ms = 2131361854;

  public static final int mtrl_calendar_header_orientation = 2131361855;

  public static final int mtrl_calendar_selection_text_lines = 2131361856;

  /**
   * The third static-block field, 2131361857, sitting between the two calendar entries around it.
   */
  public static final int mtrl_calendar_year_selector_span;

  public static final int mtrl_card_anim_delay_ms = 2131361858;

  public static final int mtrl_card_anim_duration_ms = 2131361859;

  public static final int mtrl_chip_anim_duration = 2131361860;

  public static final int mtrl_switch_thumb_motion_duration = 2131361861;

  public static final int mtrl_switch_thumb_post_morphing_duration = 2131361862;

  public static final int mtrl_switch_thumb_pre_morphing_duration = 2131361863;

  public static final int mtrl_switch_thumb_pressed_duration = 2131361864;

  public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131361865;

  public static final int mtrl_switch_thumb_viewport_size = 2131361866;

  public static final int mtrl_switch_track_viewport_height = 2131361867;

  public static final int mtrl_switch_track_viewport_width = 2131361868;

  public static final int mtrl_tab_indicator_anim_duration_ms = 2131361869;

  /**
   * These three hold identifiers from the same sequence. They are not View.GONE, View.INVISIBLE or
   * View.VISIBLE, whose values are 8, 4 and 0.
   */
  public static final int mtrl_view_gone = 2131361870;

  public static final int mtrl_view_invisible = 2131361871;

  public static final int mtrl_view_visible = 2131361872;

  public static final int show_password_duration = 2131361873;

  /**
   * The highest value in the class, 82 above the first field.
   */
  public static final int status_bar_notification_info_maxnum = 2131361874;

  static {
    // The three assignments here run once, when the class is initialized.
    app_bar_elevation_anim_duration = 2131361794;
    material_motion_duration_long_1 = 2131361845;
    mtrl_calendar_year_selector_span = 2131361857;
  }
}

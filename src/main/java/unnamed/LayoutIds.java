/*
 * Holds int constants named after layout resources, for code that refers to these layouts by
 * number. Every field is a static final int with a literal value, so the compiler copies each
 * value into the code that uses it. After a value changes here, that code must be recompiled, or
 * it keeps the old number.
 */
package unnamed;

public final class LayoutIds {

  /**
   * The values rise by exactly one through the abc_ group, from the first name to abc_tooltip.
   */
  public static final int abc_action_bar_title_item = 2131492864;
  public static final int abc_action_bar_up_container = 2131492865;
  public static final int abc_action_menu_item_layout = 2131492866;
  public static final int abc_action_menu_layout = 2131492867;
  public static final int abc_action_mode_bar = 2131492868;
  public static final int abc_action_mode_close_item_material = 2131492869;
  public static final int abc_activity_chooser_view = 2131492870;
  public static final int abc_activity_chooser_view_list_item = 2131492871;
  public static final int abc_alert_dialog_button_bar_material = 2131492872;
  public static final int abc_alert_dialog_material = 2131492873;
  public static final int abc_alert_dialog_title_material = 2131492874;
  public static final int abc_cascading_menu_item_layout = 2131492875;
  public static final int abc_dialog_title_material = 2131492876;
  public static final int abc_expanded_menu_layout = 2131492877;
  public static final int abc_list_menu_item_checkbox = 2131492878;
  public static final int abc_list_menu_item_icon = 2131492879;
  public static final int abc_list_menu_item_layout = 2131492880;
  public static final int abc_list_menu_item_radio = 2131492881;
  public static final int abc_popup_menu_header_item_layout = 2131492882;
  public static final int abc_popup_menu_item_layout = 2131492883;
  public static final int abc_screen_content_include = 2131492884;
  public static final int abc_screen_simple = 2131492885;
  public static final int abc_screen_simple_overlay_action_mode = 2131492886;
  public static final int abc_screen_toolbar = 2131492887;
  public static final int abc_search_dropdown_item_icons_2line = 2131492888;
  public static final int abc_search_view = 2131492889;
  public static final int abc_select_dialog_material = 2131492890;
  public static final int abc_tooltip = 2131492891;
  /**
   * The last four names form a separate run of values above the abc_ group. No value in this class
   * is shared by two names.
   */
  public static final int select_dialog_item_material = 2131493651;
  public static final int select_dialog_multichoice_material = 2131493652;
  public static final int select_dialog_singlechoice_material = 2131493653;
  public static final int support_simple_spinner_dropdown_item = 2131493658;

}

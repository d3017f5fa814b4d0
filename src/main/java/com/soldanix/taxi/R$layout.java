package com.soldanix.taxi;

/**
 * Layout IDs use type 0x03. abs__action_bar_home is 2130903040 = 0x7F030000, entry 0. The entries
 * run without gaps up to 35, which is sherlock_spinner_item (2130903075). Each ID is passed to
 * setContentView or to an inflater. Like the other constants, these are copied into calling
 * classes, so each value must match the packaged layout it names.
 */
public final class R$layout {
    public static final int abs__action_bar_home = 2130903040;
    public static final int abs__action_bar_tab = 2130903041;
    public static final int abs__action_bar_tab_bar_view = 2130903042;
    public static final int abs__action_bar_title_item = 2130903043;
    public static final int abs__action_menu_item_layout = 2130903044;
    public static final int abs__action_menu_layout = 2130903045;
    public static final int abs__action_mode_bar = 2130903046;
    public static final int abs__action_mode_close_item = 2130903047;
    public static final int abs__activity_chooser_view = 2130903048;
    public static final int abs__activity_chooser_view_list_item = 2130903049;
    public static final int abs__list_menu_item_checkbox = 2130903050;
    public static final int abs__list_menu_item_icon = 2130903051;
    public static final int abs__list_menu_item_radio = 2130903052;
    public static final int abs__popup_menu_item_layout = 2130903053;
    public static final int abs__screen_action_bar = 2130903054;
    public static final int abs__screen_action_bar_overlay = 2130903055;
    public static final int abs__screen_simple = 2130903056;
    public static final int abs__screen_simple_overlay_action_mode = 2130903057;
    public static final int abs__search_dropdown_item_icons_2line = 2130903058;
    public static final int abs__search_view = 2130903059;
    public static final int abs__simple_dropdown_hint = 2130903060;
    public static final int activity_confirm_sos = 2130903061;
    public static final int activity_confirm_trip = 2130903062;
    public static final int activity_credits = 2130903063;
    public static final int activity_login = 2130903064;
    public static final int activity_main = 2130903065;
    public static final int activity_msg = 2130903066;
    public static final int activity_pay = 2130903067;
    public static final int activity_register = 2130903068;
    public static final int activity_setup = 2130903069;
    public static final int activity_sos = 2130903070;
    public static final int activity_trip = 2130903071;
    public static final int activity_wait = 2130903072;
    public static final int mensajes = 2130903073;
    public static final int sherlock_spinner_dropdown_item = 2130903074;
    public static final int sherlock_spinner_item = 2130903075;

    public R$layout() {
    }
}

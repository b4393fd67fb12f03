/*
 * Maps drawable names to fixed int ids, one public static final int per name. Each is a
 * compile-time constant, so javac copies the value into every class that reads it, and a changed
 * value reaches those classes only after they are recompiled. Values rise strictly in declaration
 * order, so no two are equal, and any set of them can be used as switch case labels without a
 * clash.
 */
package app.resource;

public final class DrawableIds {
  /**
   * Starts a run of abc_ ids with no gaps, from 2131230727 here through 2131230789 at
   * abc_spinner_textfield_background_material; each next field is exactly one higher.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

  public static final int abc_action_bar_item_background_material = 2131230728;

  public static final int abc_btn_borderless_material = 2131230729;

  public static final int abc_btn_check_material = 2131230730;

  public static final int abc_btn_check_material_anim = 2131230731;

  /**
   * This pair holds consecutive values, 2131230732 and 2131230733, the same pattern as the radio
   * pair that follows.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

  public static final int abc_btn_colored_material = 2131230734;

  public static final int abc_btn_default_mtrl_shape = 2131230735;

  public static final int abc_btn_radio_material = 2131230736;

  public static final int abc_btn_radio_material_anim = 2131230737;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  /**
   * Another adjacent pair, 2131230740 and 2131230741. The suffix digits are part of the names and
   * are kept as written.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public static final int abc_cab_background_internal_bg = 2131230742;

  public static final int abc_cab_background_top_material = 2131230743;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  public static final int abc_control_background_material = 2131230745;

  public static final int abc_dialog_material_background = 2131230746;

  public static final int abc_edit_text_material = 2131230747;

  public static final int abc_ic_ab_back_material = 2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public static final int abc_ic_clear_material = 2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public static final int abc_ic_go_search_api_material = 2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_overflow_material = 2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public static final int abc_ic_search_api_material = 2131230759;

  public static final int abc_ic_voice_search_api_material = 2131230760;

  public static final int abc_item_background_holo_dark = 2131230761;

  public static final int abc_item_background_holo_light = 2131230762;

  public static final int abc_list_divider_material = 2131230763;

  public static final int abc_list_divider_mtrl_alpha = 2131230764;

  public static final int abc_list_focused_holo = 2131230765;

  public static final int abc_list_longpressed_holo = 2131230766;

  public static final int abc_list_pressed_holo_dark = 2131230767;

  public static final int abc_list_pressed_holo_light = 2131230768;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

  public static final int abc_list_selector_background_transition_holo_light = 2131230770;

  public static final int abc_list_selector_disabled_holo_dark = 2131230771;

  public static final int abc_list_selector_disabled_holo_light = 2131230772;

  public static final int abc_list_selector_holo_dark = 2131230773;

  public static final int abc_list_selector_holo_light = 2131230774;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

  public static final int abc_popup_background_mtrl_mult = 2131230776;

  public static final int abc_ratingbar_indicator_material = 2131230777;

  public static final int abc_ratingbar_material = 2131230778;

  public static final int abc_ratingbar_small_material = 2131230779;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

  public static final int abc_seekbar_thumb_material = 2131230785;

  public static final int abc_seekbar_tick_mark_material = 2131230786;

  public static final int abc_seekbar_track_material = 2131230787;

  public static final int abc_spinner_mtrl_am_alpha = 2131230788;

  public static final int abc_spinner_textfield_background_material = 2131230789;

  /**
   * The run breaks here. It jumps from 2131230789 to 2131230792, and no constant in this class
   * holds 2131230790 or 2131230791.
   */
  public static final int abc_switch_thumb_material = 2131230792;

  public static final int abc_switch_track_mtrl_alpha = 2131230793;

  public static final int abc_tab_indicator_material = 2131230794;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

  public static final int abc_text_cursor_material = 2131230796;

  /**
   * A second break: 2131230796 is followed by 2131230800, so 2131230797 through 2131230799 have no
   * name in this class.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

  public static final int abc_textfield_default_mtrl_alpha = 2131230801;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

  public static final int abc_textfield_search_material = 2131230804;

  /**
   * The last abc_ id, 2131230805. The next constant jumps to 2131230939, the widest gap among the
   * abc_ and btn_ entries.
   */
  public static final int abc_vector_test = 2131230805;

  /**
   * Checkbox ids occupy 2131230939 through 2131230942 in a row, with the checked, unchecked and
   * transition entries side by side.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230939;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230940;

  public static final int btn_checkbox_unchecked_mtrl = 2131230941;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230942;

  /**
   * Radio ids start at 2131230944, skipping 2131230943, and run to 2131230947 without further
   * gaps.
   */
  public static final int btn_radio_off_mtrl = 2131230944;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230945;

  public static final int btn_radio_on_mtrl = 2131230946;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230947;

  /**
   * Standalone value 2131231005, with no neighbour within one either side among these constants.
   */
  public static final int empty_drawable = 2131231005;

  /**
   * lock, 2131231117, and unlock, 2131231371, sit far apart. Their values follow alphabetical
   * position in this list, not any pairing of the names.
   */
  public static final int lock = 2131231117;

  /**
   * Twelve notification ids with no gaps run from 2131231148 to 2131231159, ending at
   * notify_panel_notification_icon_bg.
   */
  public static final int notification_action_background = 2131231148;

  public static final int notification_bg = 2131231149;

  public static final int notification_bg_low = 2131231150;

  public static final int notification_bg_low_normal = 2131231151;

  public static final int notification_bg_low_pressed = 2131231152;

  public static final int notification_bg_normal = 2131231153;

  public static final int notification_bg_normal_pressed = 2131231154;

  public static final int notification_icon_background = 2131231155;

  public static final int notification_template_icon_bg = 2131231156;

  public static final int notification_template_icon_low_bg = 2131231157;

  public static final int notification_tile_bg = 2131231158;

  public static final int notify_panel_notification_icon_bg = 2131231159;

  /**
   * The dark and light tooltip frames take the adjacent values 2131231340 and 2131231341.
   */
  public static final int tooltip_frame_dark = 2131231340;

  public static final int tooltip_frame_light = 2131231341;

  public static final int unlock = 2131231371;

  /**
   * The video_ run starts at 2131231373, one past the unassigned 2131231372 after unlock, and then
   * climbs by one per field.
   */
  public static final int video_back = 2131231373;

  public static final int video_backward_icon = 2131231374;

  public static final int video_brightness_6_white_36dp = 2131231375;

  public static final int video_click_error_selector = 2131231376;

  public static final int video_click_pause_selector = 2131231377;

  public static final int video_click_play_selector = 2131231378;

  public static final int video_dialog_progress = 2131231379;

  public static final int video_dialog_progress_bg = 2131231380;

  public static final int video_enlarge = 2131231381;

  public static final int video_error_normal = 2131231382;

  public static final int video_error_pressed = 2131231383;

  public static final int video_forward_icon = 2131231384;

  public static final int video_jump_btn_bg = 2131231385;

  public static final int video_loading = 2131231386;

  public static final int video_loading_bg = 2131231387;

  public static final int video_pause_normal = 2131231388;

  public static final int video_pause_pressed = 2131231389;

  public static final int video_play_normal = 2131231390;

  public static final int video_play_pressed = 2131231391;

  public static final int video_progress = 2131231392;

  public static final int video_seek_progress = 2131231393;

  public static final int video_seek_thumb = 2131231394;

  public static final int video_seek_thumb_normal = 2131231395;

  public static final int video_seek_thumb_pressed = 2131231396;

  public static final int video_shrink = 2131231397;

  public static final int video_small_close = 2131231398;

  public static final int video_title_bg = 2131231399;

  public static final int video_volume_icon = 2131231400;

  /**
   * The highest value in the class, 2131231401. To keep the ascending order, any constant placed
   * after it must be larger.
   */
  public static final int video_volume_progress_bg = 2131231401;
}

/*
 * Maps string names to fixed int ids as public static final int compile-time constants, which
 * javac inlines into callers. As in the drawable ids, values rise strictly down the list, so each
 * is distinct and they can share one switch statement.
 */
package app.resource;

public final class StringIds {
  /**
   * Opens a run of abc_ string ids with no gaps, from 2131886094 through 2131886120 at
   * abc_toolbar_collapse_description.
   */
  public static final int abc_action_bar_home_description = 2131886094;

  public static final int abc_action_bar_up_description = 2131886095;

  public static final int abc_action_menu_overflow_description = 2131886096;

  public static final int abc_action_mode_done = 2131886097;

  public static final int abc_activity_chooser_view_see_all = 2131886098;

  public static final int abc_activitychooserview_choose_application = 2131886099;

  public static final int abc_capital_off = 2131886100;

  public static final int abc_capital_on = 2131886101;

  public static final int abc_menu_alt_shortcut_label = 2131886102;

  public static final int abc_menu_ctrl_shortcut_label = 2131886103;

  public static final int abc_menu_delete_shortcut_label = 2131886104;

  public static final int abc_menu_enter_shortcut_label = 2131886105;

  public static final int abc_menu_function_shortcut_label = 2131886106;

  public static final int abc_menu_meta_shortcut_label = 2131886107;

  public static final int abc_menu_shift_shortcut_label = 2131886108;

  public static final int abc_menu_space_shortcut_label = 2131886109;

  public static final int abc_menu_sym_shortcut_label = 2131886110;

  public static final int abc_prepend_shortcut_label = 2131886111;

  public static final int abc_search_hint = 2131886112;

  public static final int abc_searchview_description_clear = 2131886113;

  public static final int abc_searchview_description_query = 2131886114;

  public static final int abc_searchview_description_search = 2131886115;

  public static final int abc_searchview_description_submit = 2131886116;

  public static final int abc_searchview_description_voice = 2131886117;

  public static final int abc_shareactionprovider_share_with = 2131886118;

  public static final int abc_shareactionprovider_share_with_application = 2131886119;

  public static final int abc_toolbar_collapse_description = 2131886120;

  /**
   * Jumps from 2131886120 to 2131886136. No constant here covers 2131886121 through 2131886135.
   */
  public static final int app_name = 2131886136;

  public static final int ijkplayer_dummy = 2131886376;

  public static final int jump_ad = 2131886399;

  /**
   * no_net is 2131886508 and no_url is 2131886510; 2131886509 between them has no name in this
   * class.
   */
  public static final int no_net = 2131886508;

  public static final int no_url = 2131886510;

  public static final int search_menu_title = 2131886659;

  public static final int status_bar_notification_info_overflow = 2131886683;

  /**
   * This id and the two that follow form the consecutive trio 2131886726, 2131886727 and
   * 2131886728, the highest values in the class.
   */
  public static final int tips_not_wifi = 2131886726;

  public static final int tips_not_wifi_cancel = 2131886727;

  public static final int tips_not_wifi_confirm = 2131886728;
}

/*
 * Declares one int constant per drawable name in a single final class. The values rise in
 * declaration order with gaps, and no two fields share a value. Sixteen are blank finals assigned
 * in the static block when the class initializes; the rest are literal compile-time constants.
 */
package app.chat.res;

public final class DrawableRes {
  /**
   * Inline literal values are constant variables, so javac copies them into any class that reads
   * them. Altering a number here reaches those classes only after they are recompiled.
   */
  public static final int audio_call_left_black_icon = 2131689475;

  public static final int audio_call_left_white_icon = 2131689476;

  public static final int audio_call_red_icon = 2131689477;

  public static final int bg_chat_edit = 2131689482;

  public static final int bg_edit_pop_sayhi = 2131689483;

  public static final int bg_gift_chat_guang = 2131689484;

  public static final int bg_location_novip = 2131689485;

  public static final int bg_location_vip = 2131689486;

  /**
   * The bg_match_call values follow the text order of the names, not the numeric suffix.
   * bg_match_call1 is 2131689489, bg_match_call10 is 2131689490 and bg_match_call2 is 2131689497,
   * so adding 1 to one suffix's value does not give the next suffix.
   */
  public static final int bg_match_call = 2131689488;

  public static final int bg_match_call1 = 2131689489;

  public static final int bg_match_call10 = 2131689490;

  public static final int bg_match_call11 = 2131689491;

  public static final int bg_match_call12 = 2131689492;

  public static final int bg_match_call13 = 2131689493;

  public static final int bg_match_call14 = 2131689494;

  public static final int bg_match_call15 = 2131689495;

  public static final int bg_match_call16 = 2131689496;

  public static final int bg_match_call2 = 2131689497;

  public static final int bg_match_call3 = 2131689498;

  public static final int bg_match_call4 = 2131689499;

  public static final int bg_match_call5 = 2131689500;

  public static final int bg_match_call6 = 2131689501;

  public static final int bg_match_call7 = 2131689502;

  public static final int bg_match_call8 = 2131689503;

  /**
   * This value, 2131689504, closes the run that starts at bg_match_call with 2131689488, which is
   * 17 consecutive values for the unsuffixed name plus suffixes 1 to 16.
   */
  public static final int bg_match_call9 = 2131689504;

  public static final int chat_msg_fail_tip = 2131689510;

  public static final int comment_back = 2131689511;

  public static final int comment_bg = 2131689512;

  public static final int error_placeholder = 2131689515;

  public static final int first_guide_top = 2131689520;

  public static final int gif_air_heart = 2131689522;

  public static final int gif_heart_broken = 2131689523;

  public static final int ic_chat_match = 2131689532;

  /**
   * A blank final set in the static block to 2131689533, the gap between ic_chat_match and
   * ic_default_circle_portriat. Because it is not a compile-time constant it cannot be a switch
   * case label, and it is read at run time.
   */
  public static final int ic_country_placeholder;

  public static final int ic_default_circle_portriat = 2131689534;

  public static final int ic_diamond_dialog_top = 2131689537;

  public static final int ic_diamonds_ask_gift = 2131689538;

  public static final int ic_gift_ask_title = 2131689539;

  public static final int ic_like_match = 2131689543;

  public static final int ic_match_call_btn_normal = 2131689544;

  public static final int ic_match_call_btn_press = 2131689545;

  public static final int ic_match_call_land = 2131689546;

  public static final int ic_no_network = 2131689551;

  public static final int ic_recharge_dialog_top = 2131689552;

  public static final int ic_report_match = 2131689553;

  public static final int ic_strategy_audio = 2131689554;

  public static final int ic_strategy_call = 2131689555;

  public static final int ic_strategy_video = 2131689556;

  public static final int ic_vip_back_top2 = 2131689558;

  public static final int icon_add_friend_match = 2131689559;

  public static final int icon_adress = 2131689560;

  public static final int icon_adress_show = 2131689561;

  public static final int icon_call_follow = 2131689564;

  public static final int icon_chat_accept_audio = 2131689565;

  public static final int icon_chat_accept_video = 2131689566;

  public static final int icon_chat_audio = 2131689567;

  public static final int icon_chat_camera_switch = 2131689568;

  public static final int icon_chat_camera_switch2 = 2131689569;

  public static final int icon_chat_diamonds = 2131689570;

  public static final int icon_chat_gift = 2131689571;

  public static final int icon_chat_gift_kuohao = 2131689572;

  public static final int icon_chat_keyboard = 2131689573;

  /**
   * These five menu icons are blank finals that take the consecutive values 2131689574 to
   * 2131689578 from the static block, between icon_chat_keyboard and icon_chat_more.
   */
  public static final int icon_chat_menu_face;

  public static final int icon_chat_menu_gift;

  public static final int icon_chat_menu_phone;

  public static final int icon_chat_menu_picture;

  public static final int icon_chat_menu_video;

  public static final int icon_chat_more = 2131689579;

  public static final int icon_chat_qa = 2131689580;

  public static final int icon_chat_reject = 2131689581;

  public static final int icon_chat_send = 2131689582;

  public static final int icon_chat_video = 2131689583;

  /**
   * Set in the static block to 2131689584 and 2131689585, right after icon_chat_video at
   * 2131689583.
   */
  public static final int icon_chat_voice_off;

  public static final int icon_chat_voice_on;

  public static final int icon_close_match = 2131689588;

  public static final int icon_close_sayhi = 2131689589;

  public static final int icon_float_phone = 2131689593;

  public static final int icon_gift_btn = 2131689595;

  public static final int icon_gift_call = 2131689596;

  public static final int icon_gold_match_call = 2131689597;

  public static final int icon_heart_video_call = 2131689599;

  public static final int icon_height_video = 2131689601;

  public static final int icon_human_verify = 2131689602;

  public static final int icon_it_info_video = 2131689606;

  public static final int icon_local_down = 2131689609;

  public static final int icon_local_up = 2131689610;

  public static final int icon_location_label = 2131689611;

  public static final int icon_location_video = 2131689612;

  public static final int icon_location_vip = 2131689613;

  /**
   * Blank final whose value, 2131689617, is assigned in the static block, between
   * icon_location_vip and icon_msg_list_empty.
   */
  public static final int icon_logo;

  public static final int icon_msg_list_empty = 2131689619;

  public static final int icon_percent_add_1 = 2131689621;

  public static final int icon_phone_verify = 2131689622;

  /**
   * Blank final set to 2131689623 in the static block, one below icon_player_play.
   */
  public static final int icon_placeholder;

  public static final int icon_player_play = 2131689624;

  public static final int icon_right_black = 2131689632;

  public static final int icon_small_screen = 2131689633;

  public static final int icon_translating_match = 2131689636;

  public static final int icon_upi_close = 2131689637;

  /**
   * icon_video_man and icon_video_woman are blank finals set in the static block to 2131689641 and
   * 2131689646, on either side of icon_video_phone at 2131689644.
   */
  public static final int icon_video_man;

  public static final int icon_video_phone = 2131689644;

  public static final int icon_video_woman;

  public static final int icon_voice_add = 2131689648;

  public static final int icon_voice_switch = 2131689649;

  public static final int img_top_pri_photo = 2131689654;

  public static final int iv_close_pri_phtoto = 2131689660;

  public static final int level_card_bg_place_holder = 2131689661;

  /**
   * Blank final set to 2131689664 in the static block, between level_card_bg_place_holder and
   * lock_pri_photo.
   */
  public static final int level_small_icon_place_holder;

  public static final int lock_pri_photo = 2131689668;

  /**
   * Blank final set to 2131689680 in the static block.
   */
  public static final int msg_avatar_placeholder;

  public static final int normal_back = 2131689697;

  /**
   * Blank final set to 2131689712 in the static block, between normal_back and star_half.
   */
  public static final int picture_placeholder;

  public static final int star_half = 2131689721;

  public static final int star_normal = 2131689722;

  public static final int star_press = 2131689723;

  public static final int super_exposure = 2131689724;

  public static final int super_exposure_z = 2131689725;

  public static final int today_is_fate_top = 2131689729;

  public static final int today_safa = 2131689730;

  public static final int translate_ic_gray_btn = 2131689731;

  public static final int translate_ic_gray_loading = 2131689732;

  public static final int translate_ic_white_btn = 2131689733;

  public static final int translate_ic_white_loading = 2131689734;

  public static final int video_call_left_black_icon = 2131689741;

  public static final int video_call_left_white_icon = 2131689742;

  public static final int video_strategy_vip = 2131689745;

  /**
   * Blank final set to 2131689746 in the static block, between video_strategy_vip and
   * video_strategy_watch_bg.
   */
  public static final int video_strategy_watch;

  public static final int video_strategy_watch_bg = 2131689747;

  public static final int white_back = 2131689755;

  static {
    // Java requires each blank final above to be assigned exactly once before this block ends, so
    // dropping or duplicating a line is a compile error. The block runs once, on first
    // initialization of the class.
    ic_country_placeholder = 2131689533;
    icon_chat_menu_face = 2131689574;
    icon_chat_menu_gift = 2131689575;
    icon_chat_menu_phone = 2131689576;
    icon_chat_menu_picture = 2131689577;
    icon_chat_menu_video = 2131689578;
    icon_chat_voice_off = 2131689584;
    icon_chat_voice_on = 2131689585;
    icon_logo = 2131689617;
    icon_placeholder = 2131689623;
    icon_video_man = 2131689641;
    icon_video_woman = 2131689646;
    level_small_icon_place_holder = 2131689664;
    msg_avatar_placeholder = 2131689680;
    picture_placeholder = 2131689712;
    video_strategy_watch = 2131689746;
  }
}

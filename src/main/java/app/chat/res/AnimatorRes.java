/*
 * Declares named int constants for animators and motion specs in one final class. Most take their
 * value in the declaration itself. Six are blank finals that get their value in the static block,
 * which runs once when the class is first initialized.
 */
package app.chat.res;

public final class AnimatorRes {
  /**
   * Blank final: its value comes only from the static block below. That makes it not a
   * compile-time constant, so callers read it at run time instead of having it copied in, and it
   * cannot be a switch case label.
   */
  public static final int animator_chat_gift;

  public static final int animator_chat_gift_light;

  public static final int animator_chat_phone;

  /**
   * A literal initializer makes this a compile-time constant that javac copies into every class
   * reading it, so changing the number takes effect there only after those classes are recompiled.
   */
  public static final int animator_head_up = 2130837507;

  public static final int animator_head_up_tail = 2130837508;

  public static final int animator_incoming_call = 2130837509;

  public static final int animator_match_head_bg1;

  public static final int animator_match_head_bg2;

  public static final int animator_match_head_bg3;

  public static final int animator_touch_down = 2130837515;

  public static final int design_appbar_state_list_animator = 2130837516;

  public static final int design_fab_hide_motion_spec = 2130837517;

  public static final int design_fab_show_motion_spec = 2130837518;

  public static final int mtrl_btn_state_list_anim = 2130837525;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837526;

  public static final int mtrl_card_state_list_anim = 2130837527;

  public static final int mtrl_chip_state_list_anim = 2130837528;

  public static final int mtrl_extended_fab_change_size_motion_spec = 2130837529;

  public static final int mtrl_extended_fab_hide_motion_spec = 2130837530;

  public static final int mtrl_extended_fab_show_motion_spec = 2130837531;

  public static final int mtrl_extended_fab_state_list_animator = 2130837532;

  public static final int mtrl_fab_hide_motion_spec = 2130837533;

  public static final int mtrl_fab_show_motion_spec = 2130837534;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837535;

  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837536;

  static {
    // Each blank final must be assigned exactly once here, and a missing or repeated line is a
    // compile error. These values fill gaps between the inline ones; for example, 2130837510 to
    // 2130837512 fall between animator_incoming_call and animator_touch_down.
    animator_chat_gift = 2130837504;
    animator_chat_gift_light = 2130837505;
    animator_chat_phone = 2130837506;
    animator_match_head_bg1 = 2130837510;
    animator_match_head_bg2 = 2130837511;
    animator_match_head_bg3 = 2130837512;
  }
}

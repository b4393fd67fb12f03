/*
 * Holds one int constant per name for UI code to read as static fields, and nothing here computes
 * or changes them. Most fields have literal initialisers. Twenty-one of them are blank finals that
 * the static block assigns once when the class initialises: bg_match_call1 to bg_match_call16,
 * ic_country_placeholder, ic_default_circle_portriat, picture_placeholder, star_normal and
 * star_press.
 */
package app.ui.resources;

public final class MatchDrawables {
    /**
     * A literal initialiser makes this a compile-time constant, so classes that read it hold their
     * own copy and keep the old value until they are recompiled.
     */
    public static final int bg_edit_pop_sayhi = 2131689483;

    public static final int bg_match_call = 2131689488;
    /**
     * Blank final, so it is not a constant expression. It cannot be a switch case label, and other
     * classes read it from this class at run time, after the static block has run.
     */
    public static final int bg_match_call1;
    public static final int bg_match_call10;
    public static final int bg_match_call11;
    public static final int bg_match_call12;
    public static final int bg_match_call13;
    public static final int bg_match_call14;
    public static final int bg_match_call15;
    public static final int bg_match_call16;
    public static final int bg_match_call2;
    public static final int bg_match_call3;
    public static final int bg_match_call4;
    public static final int bg_match_call5;
    public static final int bg_match_call6;
    public static final int bg_match_call7;
    public static final int bg_match_call8;
    public static final int bg_match_call9;

    public static final int comment_back = 2131689511;
    public static final int comment_bg = 2131689512;

    public static final int error_placeholder = 2131689515;

    public static final int first_guide_top = 2131689520;

    public static final int gif_air_heart = 2131689522;
    public static final int gif_heart_broken = 2131689523;

    /**
     * These are also blank finals, assigned 2131689533 and 2131689534 in the static block, even
     * though their neighbours here are literal constants.
     */
    public static final int ic_country_placeholder;
    public static final int ic_default_circle_portriat;
    public static final int ic_diamond_dialog_top = 2131689537;
    public static final int ic_match_call_btn_normal = 2131689544;
    public static final int ic_match_call_btn_press = 2131689545;
    public static final int ic_match_call_land = 2131689546;
    public static final int ic_no_network = 2131689551;
    public static final int ic_recharge_dialog_top = 2131689552;
    public static final int ic_vip_back_top2 = 2131689558;

    public static final int icon_adress = 2131689560;
    public static final int icon_adress_show = 2131689561;
    public static final int icon_call_follow = 2131689564;
    public static final int icon_chat_camera_switch2 = 2131689569;
    public static final int icon_close_match = 2131689588;
    public static final int icon_close_sayhi = 2131689589;
    public static final int icon_gold_match_call = 2131689597;
    public static final int icon_heart_video_call = 2131689599;
    public static final int icon_height_video = 2131689601;
    public static final int icon_human_verify = 2131689602;
    public static final int icon_local_down = 2131689609;
    public static final int icon_local_up = 2131689610;
    public static final int icon_location_video = 2131689612;
    public static final int icon_logo = 2131689617;
    public static final int icon_percent_add_1 = 2131689621;
    public static final int icon_phone_verify = 2131689622;
    public static final int icon_placeholder = 2131689623;
    public static final int icon_player_play = 2131689624;
    public static final int icon_upi_close = 2131689637;
    public static final int icon_video_man = 2131689641;
    public static final int icon_video_woman = 2131689646;

    public static final int level_small_icon_place_holder = 2131689664;

    public static final int normal_back = 2131689697;

    /**
     * Blank final, set to 2131689712 in the static block.
     */
    public static final int picture_placeholder;

    public static final int star_half = 2131689721;
    /**
     * star_half is a literal constant, but star_normal and star_press are blank finals, so only
     * star_half may appear as a switch case label.
     */
    public static final int star_normal;
    public static final int star_press;

    public static final int super_exposure = 2131689724;
    public static final int super_exposure_z = 2131689725;

    public static final int today_is_fate_top = 2131689729;
    public static final int today_safa = 2131689730;

    static {
        // Values rise in the names' text-sorted order, not numeric order. bg_match_call1 is
        // 2131689489, bg_match_call10 to 16 take 2131689490 to 2131689496, and bg_match_call2
        // resumes at 2131689497. A suffix number therefore cannot be added to a base to get its
        // value.
        bg_match_call1 = 2131689489;
        bg_match_call10 = 2131689490;
        bg_match_call11 = 2131689491;
        bg_match_call12 = 2131689492;
        bg_match_call13 = 2131689493;
        bg_match_call14 = 2131689494;
        bg_match_call15 = 2131689495;
        bg_match_call16 = 2131689496;
        bg_match_call2 = 2131689497;
        bg_match_call3 = 2131689498;
        bg_match_call4 = 2131689499;
        bg_match_call5 = 2131689500;
        bg_match_call6 = 2131689501;
        bg_match_call7 = 2131689502;
        bg_match_call8 = 2131689503;
        bg_match_call9 = 2131689504;
        // Each blank final must be assigned exactly once in this block; leaving one out or
        // assigning it twice fails compilation.
        ic_country_placeholder = 2131689533;
        ic_default_circle_portriat = 2131689534;
        picture_placeholder = 2131689712;
        star_normal = 2131689722;
        star_press = 2131689723;
    }
}

/*
 * Holds one int constant per dimension name, read as static fields and never changed. The
 * twenty-two fields with literal initialisers are compile-time constants, so the compiler copies
 * them into any class that reads them, and an edit reaches those classes only after they are
 * recompiled. The two browser_actions fields are blank finals filled in by the static block, so
 * callers read them from this class at run time.
 */
package dimens;

public final class DimenResources {
    /**
     * Blank final with no initialiser, so it is not a constant expression and cannot serve as a
     * switch case label. The static block must assign it exactly once or compilation fails.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    /**
     * The seven compat_ values run consecutively from 2131165298 to 2131165304 in the order
     * listed.
     */
    public static final int compat_button_inset_horizontal_material = 2131165298;
    public static final int compat_button_inset_vertical_material = 2131165299;
    public static final int compat_button_padding_horizontal_material = 2131165300;
    public static final int compat_button_padding_vertical_material = 2131165301;
    public static final int compat_control_corner_material = 2131165302;
    public static final int compat_notification_large_icon_max_height = 2131165303;
    public static final int compat_notification_large_icon_max_width = 2131165304;
    /**
     * The fifteen notification_ values are consecutive, 2131165622 through 2131165636, following
     * the declaration order.
     */
    public static final int notification_action_icon_size = 2131165622;
    public static final int notification_action_text_size = 2131165623;
    public static final int notification_big_circle_margin = 2131165624;
    public static final int notification_content_margin_start = 2131165625;
    public static final int notification_large_icon_height = 2131165626;
    public static final int notification_large_icon_width = 2131165627;
    public static final int notification_main_column_padding_top = 2131165628;
    public static final int notification_media_narrow_margin = 2131165629;
    public static final int notification_right_icon_size = 2131165630;
    public static final int notification_right_side_padding_top = 2131165631;
    public static final int notification_small_icon_background_padding = 2131165632;
    public static final int notification_small_icon_size_as_large = 2131165633;
    public static final int notification_subtext_size = 2131165634;
    public static final int notification_top_pad = 2131165635;
    public static final int notification_top_pad_large_text = 2131165636;

    static {
        // The two values are adjacent, 2131165272 and 2131165273, in declaration order, and both
        // sit below the compat_ range that starts at 2131165298.
        browser_actions_context_menu_max_width = 2131165272;
        browser_actions_context_menu_min_padding = 2131165273;
    }
}

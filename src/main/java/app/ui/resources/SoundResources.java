/*
 * Holds one int constant per sound name. Only picture_music is a compile-time constant that gets
 * copied into callers; the other five are set once in the static block.
 */
package app.ui.resources;

public final class SoundResources {
    public static final int get_gold;
    public static final int jump;
    public static final int jump_down;
    public static final int jump_up;
    public static final int match_success;
    public static final int picture_music = 2131820549;

    static {
        get_gold = 2131820544;
        jump = 2131820545;
        jump_down = 2131820546;
        jump_up = 2131820547;
        match_success = 2131820548;
    }
}

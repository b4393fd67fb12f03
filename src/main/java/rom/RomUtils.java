package rom;

import app.chat.data.RomProperties;

/**
 * System checks for the bar setup, read from the ROM properties (lower-cased there).
 */
public final class RomUtils {

    /**
     * MIUI V6 and later can draw dark status bar icons themselves.
     */
    public static boolean isMiuiV6Plus() {
        String version = RomProperties.miuiVersion;
        // The version must be "v" followed by a number, such as "v6". A null value or any other
        // form counts as below V6.
        if (version == null || !version.startsWith("v")) {
            return false;
        }
        try {
            // A tail that is not a number, such as "v6a", fails to parse and gives false.
            return Integer.parseInt(version.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isFlymeOs() {
        String displayId = RomProperties.displayId;
        return displayId != null && displayId.contains("flyme");
    }

    /**
     * EMUI 3.x draws its own navigation bar, so the bar setup needs the compat switch there.
     */
    public static boolean needsNavigationCompat() {
        String emui = RomProperties.emuiVersion;
        // Both spellings of the version 3 name are matched.
        return emui != null && (emui.contains("emotionui_3") || emui.contains("emotionui 3"));
    }
}

package util;

import android.content.res.Resources;

/** Screen size and dp conversion from the system display metrics. */
public final class ScreenUtils2 {
    /**
     * Read once at class load, so it does not follow later rotation or display changes.
     */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dp2px(float dp) {
        // The + 0.5f rounds to the nearest pixel for positive dp: 10dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}

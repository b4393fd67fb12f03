package statusbar;

import android.graphics.Color;

/**
 * What StatusBar.apply() draws: bar colours, the black overlay alphas for systems that cannot draw
 * dark icons, icon darkness, and the layout switches.
 */
public final class BarConfig implements Cloneable {
    public int statusColor = Color.TRANSPARENT;
    public int navigationColor = Color.BLACK;
    /**
     * Fraction from 0 to 1 of black blended into the colour by apply(). 0 keeps the colour and 1
     * gives black.
     */
    public float statusAlpha;
    public float navigationAlpha;
    public boolean statusDark;
    public boolean navigationDark;
    /**
     * Icon colour for Flyme, which tints status icons itself; 0 leaves them alone.
     */
    public int statusFontColor;
    public int statusFontColorDefault;
    /**
     * The navigation bar is coloured only when barEnabled or one of the compat switches is set.
     */
    public boolean barEnabled = true;
    public boolean compatEnabled = true;
    public boolean romCompatEnabled;
    /**
     * Content stays below the status bar; when false it is laid out behind it.
     */
    public boolean fitsWindow;
    public int fitsColor;
    public boolean fullScreen;
    public boolean keyboardEnabled;

    @Override
    public BarConfig clone() {
        try {
            return (BarConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}

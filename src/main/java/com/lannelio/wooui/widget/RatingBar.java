package com.lannelio.wooui.widget;

/**
 * Star rating of the UI library. Only its change listener type is referenced in the tree
 * (MultiCallback implements it); no rating view and no listener method are used.
 */
public final class RatingBar {
    /**
     * Declares no methods, so implementing it takes no code.
     */
    public interface OnChangeListener {
    }
}

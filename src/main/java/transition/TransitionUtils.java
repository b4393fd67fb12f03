/*
 * Static helpers that forward to View's transition alpha and transition visibility setters, taking
 * the value argument first.
 */
package transition;

import android.view.View;

public final class TransitionUtils {
    public static void setViewAlpha(float alpha, View view) {
        view.setTransitionAlpha(alpha);
    }

    public static void setViewVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}

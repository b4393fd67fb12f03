/*
 * Declares one accessor for a ViewGroup; a_2 takes d_2 values as layout arguments.
 */
package n6;

import android.view.ViewGroup;

public interface d_2 {
    ViewGroup getLayout();
}

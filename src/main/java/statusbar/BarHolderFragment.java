package statusbar;

import androidx.fragment.app.Fragment;

/**
 * Headless fragment holding a dialog's bar.
 */
public final class BarHolderFragment extends Fragment {
    /**
     * Null until a delegate is assigned.
     */
    public BarDelegate delegate;
}

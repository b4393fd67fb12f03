package statusbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Keeps one BarHolderFragment per tag in a fragment manager, so a dialog's bar lives as long as
 * the dialog.
 */
public final class BarStore {
    public final String tagPrefix = BarStore.class.getName() + ".";

    public static final class Holder {
        public static final BarStore INSTANCE = new BarStore();
    }

    public BarHolderFragment getHolder(FragmentManager manager, String tag) {
        // Reuses the fragment under this tag, so repeated calls share one holder.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment instanceof BarHolderFragment) {
            return (BarHolderFragment) fragment;
        }
        BarHolderFragment holder = new BarHolderFragment();
        // Committed at once, so the next call finds it by tag. State loss is allowed, so this also
        // works after the activity saved its state.
        manager.beginTransaction().add(holder, tag).commitNowAllowingStateLoss();
        return holder;
    }
}

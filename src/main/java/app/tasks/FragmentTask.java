package app.tasks;

import androidx.fragment.app.Fragment;

/**
 * Runs a posted action only while its fragment is still added, so an action that arrives after
 * the fragment went away does nothing.
 */
public final class FragmentTask implements Runnable {
    public final int kind;
    public final Fragment fragment;
    public final Runnable action;

    public FragmentTask(int kind, Fragment fragment, Runnable action) {
        this.kind = kind;
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        // isAdded turns false once the fragment is removed, so a late action never touches a
        // detached fragment.
        if (fragment.isAdded()) {
            action.run();
        }
    }
}

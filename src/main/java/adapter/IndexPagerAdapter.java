package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments that may change: a page is keyed by its fragment, so a fragment
 * inserted into or removed from the list leaves the other pages in place. Only the current page
 * is resumed.
 */
public final class IndexPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public IndexPagerAdapter(FragmentManager manager, List fragments) {
        // Off-screen pages are kept started but never resumed.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id. Identity keeps a fragment's id stable
        // when others are inserted or removed before it.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        // POSITION_NONE for a fragment no longer listed makes the pager drop its page on
        // notifyDataSetChanged.
        return position < 0 ? POSITION_NONE : position;
    }
}

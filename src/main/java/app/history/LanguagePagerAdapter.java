/*
 * Supplies ViewPager2 pages from fragments registered through addFragment, and a page's position
 * is its insertion index.
 */
package app.history;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.Pair;

public final class LanguagePagerAdapter extends FragmentStateAdapter {

    private final ArrayList<Pair<Fragment, Boolean>> fragments = new ArrayList<>();

    public LanguagePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance added at this index rather than building a new fragment.
        return fragments.get(position).getFirst();
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Null fragments are skipped and take no position. No change notification is sent, so
     * fragments are meant to be added before the pager reads the count.
     */
    public final void addFragment(Fragment fragment, boolean isSelectedLanguage) {
        if (fragment != null) {
            fragments.add(new Pair<>(fragment, isSelectedLanguage));
        }
    }
}

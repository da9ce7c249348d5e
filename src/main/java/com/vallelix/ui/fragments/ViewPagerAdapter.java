/*
 * Feeds a fragment pager with its page count, titles and new fragments, all taken from a
 * ViewPagerDelegate. It also keeps its own map from position to each fragment the pager currently
 * has instantiated. The map is filled in instantiateItem and cleared in destroyItem, so the two
 * lookup methods see only live pages.
 */
package com.vallelix.ui.fragments;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<Fragment> fragmentList = new SparseArray<>();
    private final ViewPagerDelegate delegate;

    @SuppressLint("WrongConstant")
    public ViewPagerAdapter(FragmentManager fm, ViewPagerDelegate delegate) {
        // With this behavior, only the current page's fragment reaches the resumed state; the
        // other attached pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.delegate = delegate;
    }

    @Override
    public Fragment getItem(int position) {
        return delegate.createFragment(position);
    }

    @Override
    public int getCount() {
        if (delegate != null) {
            return delegate.getCount();
        }
        // If there is no delegate, the count falls back to the number of registered fragments,
        // which is zero for a new adapter.
        return fragmentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final var fragment = (Fragment) super.instantiateItem(container, position);

        // The superclass may hand back a fragment that is already attached instead of a new one.
        // Storing its return value keeps the map pointing at the fragment that is actually in use.
        fragmentList.put(position, fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        fragmentList.remove(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return delegate.getName(position);
    }

    public Fragment getRegisteredFragment(int position) {
        return fragmentList.get(position);
    }

    public int getFragmentPosition(Fragment fragment) {
        final int index = fragmentList.indexOfValue(fragment);
        // indexOfValue compares by reference, and a miss gives -1. A hit gives the stored position
        // key, not the index: if only key 2 is stored, the index is 0 and the method returns 2.
        return index < 0 ? -1 : fragmentList.keyAt(index);
    }

    public interface ViewPagerDelegate {
        int getCount();

        String getName(int position);

        Fragment createFragment(int position);
    }
}

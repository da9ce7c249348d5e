/*
 * Presents an inner PagerAdapter with extra copies of its pages before and after the real range,
 * so a pager can scroll past either end. toRealPosition maps pager positions to real ones with
 * modular arithmetic; with three real pages and one leading page, positions 0..4 map to real 2, 0,
 * 1, 2, 0. Most calls go to the inner adapter with the mapped position. Pages destroyed at leading
 * positions are kept and handed back when that position is instantiated again.
 */
package com.vallelix.ui.view.infinitePager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter that wraps outer <code>PagerAdapter</code> instances and enables
 * infinite scrolling of the associated <code>ViewPager</code> or related viewer.
 * Leading pages are added before and after the real range of pages.
 *
 * @see InfinitePager
 */
public class InfinitePagerAdapter extends PagerAdapter {

    private final PagerAdapter adapter;
    /**
     * Keyed by pager position; holds objects whose destroyItem fell outside the real range, and
     * instantiateItem uses each one at most once.
     */
    private final SparseArray<LeadingPage> leadingPageList = new SparseArray<>();
    private int leadingPageCount = 1;

    InfinitePagerAdapter(PagerAdapter itemProvider) {
        if (itemProvider == null) {
            throw new IllegalArgumentException(
                    "The provider adapter cannot be null");
        }
        this.adapter = itemProvider;
    }

    /**
     * Notifies through this adapter's own observable, not through the inner adapter's.
     */
    public void setLeadingPageCount(int leadingPageCount) {
        this.leadingPageCount = leadingPageCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // Leading copies are added only with two or more real pages; three pages and one leading
        // page give 5, while a single page gives 1.
        return realCount > 1
                ? realCount + (leadingPageCount * 2) : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // A kept leading page is returned and dropped from the list, so the next destroy at this
        // position stores it again. Otherwise the inner adapter creates the item for the mapped
        // real position.
        LeadingPage leadingPage = leadingPageList.get(position);
        if (leadingPage != null) {
            leadingPageList.remove(position);
            return leadingPage.object;
        }
        return adapter.instantiateItem(collection, toRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int realFirstPosition = getRealFirstPosition();
        int realLastPosition = getRealLastPosition();
        // Objects at leading positions are kept instead of being passed on, so the inner adapter
        // only destroys items at real positions.
        if (position < realFirstPosition || position > realLastPosition) {
            leadingPageList.put(position, new LeadingPage(object));
        } else {
            adapter.destroyItem(container, toRealPosition(position), object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(toRealPosition(position));
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, toRealPosition(position), object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity, so the inner adapter's instantiateItem must return the page view
        // itself.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are registered on the inner adapter, so its notifyDataSetChanged reaches the
        // pager directly.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(toRealPosition(position));
    }

    protected int getRealCount() {
        return adapter.getCount();
    }

    protected int toRealPosition(int position) {
        int count = getRealCount();
        // Shifts past the leading pages and wraps around, and an empty inner adapter maps every
        // position to 0. Pager 0 with three pages and one leading page gives (0 + 3 - 1) % 3 = 2.
        return count != 0 ? (position + count - leadingPageCount) % count : 0;
    }

    int getRealFirstPosition() {
        return leadingPageCount;
    }

    int getRealLastPosition() {
        // For three pages and one leading page this is 3, the pager position of real page 2.
        return getRealCount() + leadingPageCount - 1;
    }

    public PagerAdapter getInnerAdapter() {
        return adapter;
    }

    static class LeadingPage {
        Object object;

        LeadingPage(Object object) {
            this.object = object;
        }
    }
}

/*
 * Wraps any adapter it is given in an InfinitePagerAdapter and converts between the wrapper's
 * positions and the inner adapter's real positions in both directions. setAdapter installs the
 * wrapper, moves to real page 0 and registers one internal listener with the parent. The public
 * add and remove listener calls only touch a private list, and the internal listener forwards
 * every event to that list with real positions. When scrolling settles on a leading copy, the
 * internal listener jumps without animation to the matching real page, which makes the loop
 * endless.
 */
package com.vallelix.ui.view.infinitePager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallelix.ui.view.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

import nl.vallelix.vallelix.R;

/**
 * View that provides an infinitely swipeable viewpager view.
 * Infinite scrolling is implemented via a <code>InfinitePagerAdapter</code>
 * that this view passes any added <code>PagerAdapter</code> instance through.
 *
 *  The following custom properties can be passed
 *  into the <code>InfinitePager</code> view via styling.
 *  <dl>
 *      <dt>leading_page_count</dt>
 *      <dd>The number of pages from the beginning of the adapter loop
 *      to be shown at the end (default: 1).</dd>
 *  </dl>
 *
 *  Apart from this <code>InfinitePager</code> is used almost
 *  like any <code>ViewPager</code>.
 */
public class InfinitePager extends FixedViewPager {

    /**
     * Client listeners; they receive events only through internalListener, never directly from the
     * parent ViewPager.
     */
    private List<OnPageChangeListener> listeners;
    private OnPageChangeListener internalListener;
    /**
     * Read once at construction and copied into each new wrapper adapter.
     */
    private int leadingPageCount;

    public InfinitePager(Context context) {
        super(context);
        init(context, null);
    }

    public InfinitePager(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.InfinitePager, 0, 0);
        try {
            leadingPageCount = a.getInt(
                    R.styleable.InfinitePager_leading_page_count, 1);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The caller's adapter is always wrapped; InfinitePagerAdapter rejects null with
        // IllegalArgumentException.
        InfinitePagerAdapter infiniteAdapter =
                new InfinitePagerAdapter(adapter);
        infiniteAdapter.setLeadingPageCount(leadingPageCount);
        super.setAdapter(infiniteAdapter);
        init();
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the inner adapter the caller passed in, not the wrapper that the parent holds.
        return getInfiniteAdapter().getInnerAdapter();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Callers pass a real position, and adding the first real position skips the leading
        // copies; item 2 with one leading page becomes pager position 3.
        super.setCurrentItem(item +
                getInfiniteAdapter().getRealFirstPosition(), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        InfinitePagerAdapter infiniteAdapter = getInfiniteAdapter();
        // Maps the parent's position back to a real one; pager position 4 with three real pages
        // and one leading page gives (4 + 3 - 1) % 3 = 0.
        return getAdapter() != null
                ? infiniteAdapter.toRealPosition(super.getCurrentItem())
                : 0;
    }

    /**
     * Runs after every setAdapter. The previous internal listener is removed through super because
     * the overridden remove only touches the client list.
     */
    private void init() {
        if (internalListener != null) {
            super.removeOnPageChangeListener(internalListener);
        }
        // Move to the starting page of the pager
        setCurrentItem(0, false);

        internalListener = new OnPageChangeListener() {

            // Captured once, so this listener stays bound to the wrapper that existed when it was
            // created; init replaces the listener whenever the adapter changes.
            private final InfinitePagerAdapter adapter = getInfiniteAdapter();
            private int previousPosition = -1;

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {
                if (listeners != null) {
                    int realPosition = adapter.toRealPosition(position);
                    for (OnPageChangeListener listener : listeners) {
                        // While leaving the last real page towards the copy of the first,
                        // listeners get offset 0. They see the last page until the drag passes
                        // halfway, then page 0; with three pages, an offset of 0.6 from pager
                        // position 3 reports page 0.
                        if (realPosition != adapter.getRealCount() - 1) {
                            listener.onPageScrolled(realPosition,
                                    positionOffset,
                                    positionOffsetPixels);
                        } else if (positionOffset > .5) {
                            listener.onPageScrolled(0, 0.0f, 0);
                        } else {
                            listener.onPageScrolled(realPosition, 0.0f, 0);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                int realPosition = adapter.toRealPosition(position);
                // The silent jump from a leading copy to its real page selects the same real
                // position again, and this check keeps listeners from hearing it twice.
                if (previousPosition != realPosition) {
                    previousPosition = realPosition;
                    if (listeners != null) {
                        for (OnPageChangeListener listener : listeners) {
                            listener.onPageSelected(realPosition);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    final int currentPosition =
                            InfinitePager.super.getCurrentItem();
                    final int realFirstPosition = adapter.getRealFirstPosition();
                    final int realLastPosition = adapter.getRealLastPosition();
                    // Jump back into the real range once the pager settles on a leading page
                    if (currentPosition <= realFirstPosition - 1
                            || currentPosition >= realLastPosition) {
                        // With three real pages and one leading page, settling on pager 4 jumps to
                        // real 0 (pager 1), and settling on pager 0 jumps to real 2 (pager 3).
                        // Settling on pager 3 maps to itself.
                        int newPosition = adapter.toRealPosition(currentPosition);
                        setCurrentItem(newPosition, false);
                    }
                }
                if (listeners != null) {
                    for (OnPageChangeListener listener : listeners) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
        };
        super.addOnPageChangeListener(internalListener);
    }

    @Override
    public void addOnPageChangeListener(
            OnPageChangeListener listener) {
        // The list is created lazily, which is why the internal listener checks it for null before
        // forwarding.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private InfinitePagerAdapter getInfiniteAdapter() {
        return (InfinitePagerAdapter) super.getAdapter();
    }
}

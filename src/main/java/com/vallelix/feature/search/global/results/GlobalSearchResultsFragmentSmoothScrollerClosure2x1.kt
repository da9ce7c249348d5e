/*
 * Smooth scroller that, on vertical scrolls, stops with the target item's top aligned to the
 * list's top edge.
 */
package com.vallelix.feature.search.global.results

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class GlobalSearchResultsFragmentSmoothScrollerClosure2x1 internal constructor(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}

package com.vallelix.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within [threshold] rows of its end, once per page:
 * [onLoadMore] gets the number of the page to load.
 */
class LoadMoreListener(
    private val threshold: Int = 5,
    private val onLoadMore: (page: Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    var isEnabled = true
    private var currentPage = 0
    private var isLoading = false
    /**
     * Starting at -1 means the first request always advances to page 1, even on an empty list.
     */
    private var itemCountAtRequest = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Only downward scrolls count, and only one request runs until [loadingFinished] is
        // called.
        if (!isEnabled || isLoading || dy <= 0) return
        // For example, with 40 rows, the last visible at 35 and a threshold of 5: 35 + 5 >= 40
        // asks for a page.
        if (layoutManager.findLastVisibleItemPosition() + threshold >= layoutManager.itemCount) {
            isLoading = true
            // A page that added no rows (failed) is asked for again instead of skipped.
            if (layoutManager.itemCount > itemCountAtRequest) currentPage++
            itemCountAtRequest = layoutManager.itemCount
            onLoadMore(currentPage)
        }
    }

    /** The requested page arrived (or failed): the next one may be asked for. */
    fun loadingFinished() {
        isLoading = false
    }

    /**
     * For a list filled again from the start: the next request asks for page 1.
     */
    fun reset() {
        currentPage = 0
        itemCountAtRequest = -1
        isLoading = false
    }
}

/*
 * Requests further pages of a RecyclerView list: on each scroll it finds the last visible
 * position, and when that comes within five items of the end while no load is pending it
 * increments the page and calls func with it. The loading flag and previous item count detect when
 * the requested page has arrived, and resetState restarts paging when the list is replaced.
 */
package com.galsatro.app.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class InfiniteScrollListener(val func: (Int) -> Unit, val layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {

    private var visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true
    private var startingPageIndex = 0

    /**
     * Returns the largest of the per-span last positions; an empty array gives 0.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItem = 0

        val totalItemCount = layoutManager.itemCount

        when (layoutManager) {
            is StaggeredGridLayoutManager -> lastVisibleItem = getLastVisibleItem(layoutManager.findLastVisibleItemPositions(null))
            is GridLayoutManager -> lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        }


        // A shrunken list means the data was replaced, so paging restarts; an empty list also
        // waits for the first load to arrive.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // Example: with 20 items and last visible 15, 15 + 5 > 20 is false; at 16 the next page is
        // requested.
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
            currentPage++
            func(currentPage)
            loading = true
        }
    }

    fun resetState() {
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }
}

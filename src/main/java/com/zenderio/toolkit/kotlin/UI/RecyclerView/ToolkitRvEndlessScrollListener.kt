/*
 * Watches a RecyclerView's scroll position and, when the first or last visible item comes within
 * five rows of an edge, asks the subclass for another page through loadData in that direction.
 * onScrolled passes each enabled direction to manageScrollUp or manageScrollDown, which share the
 * loading, locked and previousTotal state. When one triggers, it sets locked and loading,
 * increments the matching page counter and shows progress. The subclass must then call addNewData
 * or loadFail, which clear loading, hide progress and release locked about 600 ms later through
 * unlock. The layout manager and adapter are read once at construction, so attach them to the
 * RecyclerView before building this listener.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import android.os.AsyncTask

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.zenderio.toolkit.kotlin.Utils.extensions.valid

import unnamed.Logger

/**
 * showProgress and hideProgress on this class forward to progressListener, so a subclass gets
 * progress events both as itself and through that listener.
 */
abstract class ToolkitRvEndlessScrollListener(recyclerView: RecyclerView?, progressListener: ShowHideScrollProgressListener) : RecyclerView.OnScrollListener(), onMoreData, ShowHideScrollProgressListener {
    //region vars
    var locked = false
    /**
     * Once true, onScrolled stops calling manageScrollDown; addNewData sets it on rejected DOWN
     * data and loadFail sets it, and nothing in this class clears it.
     */
    protected var noMoreDOWN = false
    protected var noMoreUP = false

    ///current page for up and down
    var pageDOWN: Int = 0
    /**
     * Each page counter is incremented just before the matching loadData call, so the subclass
     * reads the page to fetch; manageScrollDown resets both to 0 when the item count shrinks.
     */
    var pageUP: Int = 0

    /// The total number of items in the dataset after the last load
    private var previousTotal = 0
    /// True if we are still waiting for the last set of data to load.
    var loading = true
    /// The minimum amount of items to have below your current scroll position before loading more.
    private val visibleThreshold = 5

    /**
     * If the RecyclerView had no layout manager at construction, this stays null and onScrolled
     * does nothing.
     */
    val mLayoutManager: RecyclerView.LayoutManager?
    val mAdapter: RecyclerView.Adapter<*>?
    var mRecyclerView: RecyclerView? = null
    /**
     * Calls to it are posted to mRecyclerView, so nothing is shown or hidden when mRecyclerView is
     * null.
     */
    var mProgressListener: ShowHideScrollProgressListener? = null
    //endregion

    /////////ScrollDirection Class implementation
    private val scrollArray: ArrayList<ScrollDirection>

    /**
     * Set the directions to scroll to get more  data
     */
    fun withDirections(vararg scrollDirection : ScrollDirection) : ToolkitRvEndlessScrollListener {
        // This replaces the DOWN-only default; called with no arguments, it leaves no direction
        // that triggers loads.
        scrollArray.clear()
        scrollArray.addAll(scrollDirection)
        return this
    }

    fun canScrollUP() : Boolean{
        return scrollArray.contains(ScrollDirection.UP)
    }
    fun canScrollDOWN() : Boolean{
        return scrollArray.contains(ScrollDirection.DOWN)
    }



    init {
        mProgressListener = progressListener
        scrollArray = arrayListOf(ScrollDirection.DOWN)
        this.mRecyclerView = recyclerView
        mLayoutManager = recyclerView?.layoutManager
        mAdapter = recyclerView?.adapter

    }

    /**
     * UP is checked before DOWN. Because locked is set by whichever direction fires first, a
     * second load cannot start while one is outstanding.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mLayoutManager == null) {
            return
        }

        if (canScrollUP() && !noMoreUP)
            manageScrollUp()

        if (canScrollDOWN() && !noMoreDOWN)
            manageScrollDown()
    }

    private fun manageScrollUp() {
        //highest item
        val layoutManager = mLayoutManager
        // An unsupported layout manager counts as position 0, so an UP load fires whenever loading
        // is false.
        val firstVisibleItem = when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
                // get minimum element within the list
                getFirstVisibleItem(firstVisibleItemPositions)
            }
            else -> 0
        }


        // For example, with first visible 3, 3 - 5 < 0 triggers. loading starts true and is
        // cleared only by manageScrollDown, addNewData or loadFail, so an UP-only listener waits
        // for a first addNewData call.
        if (!loading && firstVisibleItem - visibleThreshold < 0) {
            if (locked) return
            locked = true
            loading = true
            pageUP++
            showProgress(ScrollDirection.UP)
            // End has been reached
            loadData(ScrollDirection.UP)
        }
    }

    fun manageScrollDown() {
        //lowest item
        val layoutManager = mLayoutManager
        val totalItemCount = layoutManager?.itemCount ?: 0
        val lastVisibleItem = when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                // get maximum element within the list
                getLastVisibleItem(lastVisibleItemPositions)
            }
            else -> 0
        }


        // A smaller count means the data was replaced. The pages and baseline reset, and an empty
        // list sets loading so the next growth counts as the first load.
        if (totalItemCount < previousTotal) {//adapter cleared
            pageUP = 0
            pageDOWN = 0
            previousTotal = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // Growth past the baseline counts as a finished load even when the items came from
        // elsewhere. For example, previousTotal 20 and a count of 40 clear loading and set the
        // baseline to 40.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }


        // With a total of 40, a last visible item of 36 gives 41 > 40 and loads; 35 gives 40,
        // which does not.
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
            if (locked) return
            locked = true
            loading = true
            pageDOWN++
            showProgress(ScrollDirection.DOWN)
            // End has been reached
            loadData(ScrollDirection.DOWN)

        }
    }

    /**
     * Returns the largest position, or 0 for an empty array.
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

    /**
     * Returns the smallest position, or 0 for an empty array.
     */
    fun getFirstVisibleItem(firstVisibleItemPositions: IntArray): Int {
        var minSize = 0
        for (i in firstVisibleItemPositions.indices) {
            if (i == 0) {
                minSize = firstVisibleItemPositions[i]
            } else if (firstVisibleItemPositions[i] < minSize) {
                minSize = firstVisibleItemPositions[i]
            }
        }
        return minSize
    }


    /**
     * notify is ignored; the same listToAdd instance is returned, refilled.
     */
    fun <T> onlyReplaceData(newData: List<T>, listToAdd: MutableList<T>, notify: Boolean): List<T> {
        listToAdd.clear()
        listToAdd.addAll(newData)
        return listToAdd
    }

    /**
     * Use this method to notify a new list of data
     * @param newData, the new list to be added
     * @param sourceListToFill, (Your actual source data) your base UNFILTERED data source
     * @param adapterList, if you use a filter base source you must parse again to adapter here
     * @param scrollDirection, the position you want to add data.
     */
    fun <T: ItemViewType> addNewData(newData: List<T>?, sourceListToFill: MutableList<T>?, adapterList: MutableList<in ItemViewType>?, scrollDirection: ScrollDirection = ScrollDirection.DOWN, notify: Boolean = true, offsetStartToNotify: Int = 0): List<T>? {
        // When valid() rejects newData, that direction is marked exhausted. The reset below still
        // runs, so progress hides and the lock releases.
        if (!newData.valid()) {
            if (scrollDirection.isUP()) noMoreUP = true
            else
                noMoreDOWN = true
        } else {
            if (scrollDirection.isUP()) {//UP
                // UP inserts at index 0 of both lists, and the notification starts at
                // offsetStartToNotify so that leading rows can be skipped.
                sourceListToFill?.addAll(0, newData ?: emptyList())
                adapterList?.addAll(0, newData ?: emptyList())
                if (notify)
                    mAdapter?.notifyItemRangeInserted(offsetStartToNotify, newData?.size ?: 0)
            } else {//DOWN
                // For example, an adapter list of 20 plus 10 new items gives
                // notifyItemRangeInserted(20 + offset, 10).
                val sizeBeforeAdd = adapterList?.size ?: 0

                sourceListToFill?.addAll(newData ?: emptyList())
                adapterList?.addAll(newData ?: emptyList())

                if (notify)
                    mAdapter?.notifyItemRangeInserted(sizeBeforeAdd + offsetStartToNotify, (adapterList?.size ?: sizeBeforeAdd) - sizeBeforeAdd)
            }
        }

        loading = false
        hideProgress(scrollDirection)
        unlock()
        Logger.v("ENDLESS LOAD", "NEW items added")
        // Returns the source list, or null if none was given.
        return sourceListToFill
    }

    /**
     * Sleeps 600 ms on a background thread, then clears locked in onPostExecute on the main
     * thread. Scroll events fired while new rows lay out therefore cannot start another load right
     * away.
     */
    fun unlock() {
        object : AsyncTask<Void, Void, Void>() {
            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                locked = false
            }

            override fun doInBackground(vararg params: Void): Void? {
                try {
                    Thread.sleep(600)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                return null
            }
        }.execute()

    }

    /**
     * Stops loading in both directions; nothing in this class re-enables them.
     */
    fun loadFail() {
        noMoreDOWN = true
        noMoreUP = true
        loading = false
        hideProgress(ScrollDirection.UP)
        hideProgress(ScrollDirection.DOWN)
        unlock()
    }

    override fun showProgress(direction: ScrollDirection) {
        // Posting delivers the call later on the RecyclerView's UI thread, so it may be called
        // from a background load.
        mRecyclerView?.post { mProgressListener?.showProgress(direction) }
    }

    override fun hideProgress(direction: ScrollDirection) {
        mRecyclerView?.post { mProgressListener?.hideProgress(direction) }
    }


}

/*
 * Drives a RecyclerView by handing view-type lookup, holder creation, binding and recycling
 * callbacks to a ToolkitAdapterDelegateManager, while the adapter itself owns the backing items
 * list and reports its changes to RecyclerView. The endlessScroll overloads wire up endless
 * scrolling: each registers a loading delegate, and the scroll listener's progress listener (this
 * adapter by default) calls showProgress and hideProgress. Those two methods add and remove
 * ToolkitLoadingModel placeholders in items. The whole list is replaced either directly by
 * updateItems or through DiffUtil by updateData.
 */
package com.zenderio.toolkit.kotlin.UI.RecyclerView

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType
import com.zenderio.toolkit.kotlin.UI.RecyclerView.swipedrag.ToolkitSwipeMoveDelegate
import com.zenderio.toolkit.kotlin.UI.RecyclerView.swipedrag.ToolkitSwipeMoveItemTouchCallback
import com.zenderio.toolkit.kotlin.Utils.extensions.valid

/**
 * RecyclerView adapter that hands view creation and binding to its delegates,
 * with optional endless scroll and swipe & drag support.
 */
open class ToolkitDelegationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, ShowHideScrollProgressListener {

    /**
     * Listener from the most recent endlessScroll call; null until one is made.
     */
    var mEndlessScroll: ToolkitRvEndlessScrollListener? = null
    var mEndlessScrollDelegate: ToolkitRvLoadingProgressDelegate? = null
    /**
     * The in-projection lets any list that accepts ItemViewType values be used. Every assignment
     * redraws the whole list, including the ones made in the constructors.
     */
    var items : MutableList<in ItemViewType>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var delegatesManager: ToolkitAdapterDelegateManager<ItemViewType>

    constructor(items: MutableList<in ItemViewType>, delegatesManager: ToolkitAdapterDelegateManager<ItemViewType>) : super() {
        this.items = items
        this.delegatesManager = delegatesManager
        // A fallback delegate is installed only when the given manager has none, so a caller's own
        // fallback is kept.
        if (delegatesManager.fallbackDelegate == null) this.delegatesManager.fallbackDelegate =
                fallbackDelegateAdapter
    }

    constructor(items: MutableList<in ItemViewType>, delegates: List<AbstractAdapterDelegate<out ItemViewType, *, *>>) : this(
        items, ToolkitAdapterDelegateManager<ItemViewType>(delegates)
    )

    /**
     * Flattens the given lists in order into one new list and skips nulls, so ([a, b], null, [c])
     * gives [a, b, c]. The manager starts with no delegates, so they must be added with
     * addDelegate.
     */
    constructor(vararg items: List<ItemViewType>?) : super() {
        val list = mutableListOf<ItemViewType>()
        items.forEach { list.addAll(it.orEmpty()) }
        this.items = list
        this.delegatesManager = ToolkitAdapterDelegateManager<ItemViewType>()

        this.delegatesManager.fallbackDelegate = fallbackDelegateAdapter
    }
    override fun showProgress(direction: ScrollDirection){
        // A placeholder already in the list blocks a second one, so repeated scroll events show
        // only one.
        if(isLoading) return
        if (direction == ScrollDirection.UP){
            // For UP the placeholder goes to index 0 and pushes every existing item down by one.
            items?.let {list ->
                list.add(0,ToolkitLoadingModel())
            }
            notifyItemInserted(0)

        }else if (direction == ScrollDirection.DOWN){
            items?.let {list ->
                list.add(ToolkitLoadingModel())
                notifyItemInserted(list.size - 1)
            }
            // The list already includes the new placeholder, so with 5 items the insert is
            // reported at 5, its last index.
        }
    }
    /**
     * Indices are collected before any removal, so the list is not changed while it is being
     * scanned. Each removal is reported at the index where it was collected.
     */
    override fun hideProgress(direction: ScrollDirection){
        if(items.valid()){
            // remove every loading placeholder from the list
            items?.mapIndexed { index, o ->  if(o is ToolkitLoadingModel) index else -1 }?.filter { it >= 0 }?.forEach {
                items?.removeAt(it)
                this@ToolkitDelegationAdapter.notifyItemRemoved(it)
            }
        }

    }

    
    /**
     * Runs body for whatever direction the listener reports. The layout is passed to a new
     * ToolkitRvLoadingProgressDelegate that is added to the manager; each call creates and adds a
     * new one.
     */
    fun endlessScroll(
        recyclerView: RecyclerView,
        layout: Int,
        body: ToolkitRvEndlessScrollListener.() -> Unit,
        progressListener: ShowHideScrollProgressListener = this
    ): ToolkitRvEndlessScrollListener {
        mEndlessScroll = object : ToolkitRvEndlessScrollListener(recyclerView,progressListener) {
                override fun loadData(direction: ScrollDirection) = body(this)
        }

        mEndlessScrollDelegate = ToolkitRvLoadingProgressDelegate(layout).apply { layoutID = layout }
        addDelegate(mEndlessScrollDelegate!!)
        return mEndlessScroll as ToolkitRvEndlessScrollListener
    }

    fun endlessScroll(
        recyclerView: RecyclerView,
        layout: Int,
        scrolledDown: ToolkitRvEndlessScrollListener.() -> Unit,
        scrolledUp: ToolkitRvEndlessScrollListener.() -> Unit,
        progressListener: ShowHideScrollProgressListener = this
    ): ToolkitRvEndlessScrollListener {
        mEndlessScroll = object : ToolkitRvEndlessScrollListener(recyclerView,progressListener) {
           // Both directions are passed to withDirections. loadData sends DOWN to scrolledDown and
           // UP to scrolledUp, and any other direction does nothing.
           override fun loadData(direction: ScrollDirection) = when (direction) {
                    ScrollDirection.DOWN -> scrolledDown(this)
                    ScrollDirection.UP -> scrolledUp(this)
                    else -> {
                    }
                }
        }.withDirections(ScrollDirection.DOWN, ScrollDirection.UP)

        mEndlessScrollDelegate = ToolkitRvLoadingProgressDelegate(layout).apply { layoutID = layout }
        addDelegate(mEndlessScrollDelegate!!)

        return mEndlessScroll as ToolkitRvEndlessScrollListener
    }

    fun endlessScroll(
        layout: Int,
        listener: ToolkitRvEndlessScrollListener
    ): ToolkitRvEndlessScrollListener {
        // Uses a listener built elsewhere, so its progress listener is whatever it was constructed
        // with, not necessarily this adapter.
        mEndlessScroll = listener
        mEndlessScrollDelegate = ToolkitRvLoadingProgressDelegate(layout).apply { layoutID = layout }
        addDelegate(mEndlessScrollDelegate!!)
        return mEndlessScroll as ToolkitRvEndlessScrollListener
    }

    /**
     * The default callback is built from the delegate parameter, so passing only a custom delegate
     * still wires it in. The delegate is returned so the caller can configure it after the helper
     * is attached.
     */
    fun withSwipeAndDrag(
        recyclerView: RecyclerView,
        delegate: ToolkitSwipeMoveDelegate = ToolkitSwipeMoveDelegate(this),
        touchCallback: ToolkitSwipeMoveItemTouchCallback = ToolkitSwipeMoveItemTouchCallback(
            delegate
        )
    ): ToolkitSwipeMoveDelegate {
        ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView)
        return delegate
    }

    /**
     * Returns this adapter so calls can be chained.
     */
    fun addDelegate(vararg delegate: AbstractAdapterDelegate<out ItemViewType, *, *>): ToolkitDelegationAdapter {
        delegate.forEach { delegatesManager.addDelegate(it) }
        return this
    }

    fun updateItems(newItems: List<ItemViewType>) {
        val oldSize: Int = items?.size ?: 0
        // The copy is taken before clear, so passing the adapter's own list as newItems does not
        // empty it.
        val newList = newItems.toList()
        items?.clear()
        items?.addAll(newList)
        // Old 5, new 3: rows 0-2 changed and 2 removed from index 3. Old 2, new 4: rows 0-1
        // changed and 2 inserted at index 2. New empty: all old rows removed.
        when {
            newItems.isEmpty() -> notifyItemRangeRemoved(0, oldSize)
            oldSize >= newItems.size -> {
                notifyItemRangeChanged(0, newItems.size)
                notifyItemRangeRemoved(newItems.size, oldSize - newItems.size)
            }
            else -> {
                notifyItemRangeChanged(0, oldSize)
                notifyItemRangeInserted(oldSize, newItems.size - oldSize)
            }
        }
    }

    /**
     * DiffUtil runs on the calling thread and only sends the computed updates to this adapter.
     * items is left untouched, so it should already match the callback's newData when this is
     * called.
     */
    fun updateData(callback: ToolkitDiffModel<out ItemViewType>) {
        val result = DiffUtil.calculateDiff(callback)
        result.dispatchUpdatesTo(this)
    }

    /**
     * True while any ToolkitLoadingModel is in items; false when items is null.
     */
    val isLoading
        get() = items?.filterIsInstance<ToolkitLoadingModel>()?.isNotEmpty() ?: false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                 delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items, position, holder,null)
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) = delegatesManager.onBindViewHolder(items, position, holder , payloads)

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items, position)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewRecycled(holder)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return delegatesManager.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewDetachedFromWindow(holder)
    }

    /**
     * Null items count as zero rows.
     */
    override fun getItemCount() = items?.size ?: 0

}

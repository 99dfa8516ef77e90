/*
 * Feeds a RecyclerView with either one loading row or a list of categories, handing view creation
 * and binding to delegate adapters picked by each item's view type. The list starts with the
 * loading placeholder. addCategories swaps in categories and setLoading swaps back, each followed
 * by a full refresh. Row taps reach onClick as adapter positions, which getCategory turns back
 * into a Category.
 */
package com.galsatro.app.features.explore.categories

import android.content.Context
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.LoadingDelegateAdapter
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.isSportPass

class CategoryAdapter(
    val context: Context,
    val onClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One placeholder instance, shared by init and setLoading.
     */
    private val loadingItem = object : ViewType {
        override fun getViewType(): Int = AdapterConstants.LOADING
    }

    private val items: MutableList<ViewType> = ArrayList()

    /**
     * Evaluated once at construction and handed to the loading delegate.
     */
    private val isSpass = isSportPass()

    private val delegateAdapters = SparseArrayCompat<ViewTypeDelegateAdapter>()

    init {
        delegateAdapters.put(AdapterConstants.LOADING,
            LoadingDelegateAdapter(
                isSpass
            )
        )
        delegateAdapters.put(AdapterConstants.CATEGORY,
            CategoryDelegateAdapter(
                onClick
            )
        )
        items.add(loadingItem)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only LOADING and CATEGORY are registered, so every item's view type must be one of those
        // two.
        return delegateAdapters[viewType]!!.onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapters[getItemViewType(position)]?.onBindViewHolder(holder, items[position])
    }

    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Returns null when the position holds the loading placeholder; the position must still be in
     * range.
     */
    fun getCategory(position: Int): Category? = items[position] as? Category

    /**
     * Replaces rather than appends; an empty list leaves zero rows and no loading row.
     */
    fun addCategories(categories: List<Category>) {
        items.clear()
        items.addAll(categories)
        notifyDataSetChanged()
    }

    fun setLoading() {
        items.clear()
        items.add(loadingItem)
        notifyDataSetChanged()
    }
}

/*
 * Shows recommended partners in a RecyclerView, starting with a single loading row until data
 * arrives. getItemViewType reads the type from each item, and that type picks the delegate in
 * delegateAdapters that creates and binds the row.
 */
package com.galsatro.app.features.info.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.LoadingDelegateAdapter
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class RecommendPartnerAdapter(
    val context: Context,
    val onClick: (Partner) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var delegateAdapters = SparseArrayCompat<ViewTypeDelegateAdapter>()
    private val loadingItem = object : ViewType {
        override fun getViewType(): Int = AdapterConstants.LOADING
    }

    private var items = arrayListOf<ViewType>()

    /**
     * LOADING and PARTNER are the only keys registered, so every item must report one of these two
     * types.
     */
    init {
        delegateAdapters.put(AdapterConstants.LOADING, LoadingDelegateAdapter())
        delegateAdapters.put(AdapterConstants.PARTNER, RecommendPartnerDelegateAdapter { position, partner ->
            onClick(partner)
            // Rebinds the tapped row after the caller's handler has run, at the position the
            // holder reported when it was tapped.
            notifyItemChanged(position)
        })
        items.add(loadingItem)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateAdapters[viewType]!!.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapters[getItemViewType(position)]?.onBindViewHolder(holder, items[position])
    }

    override fun getItemViewType(position: Int) = items[position].getViewType()

    fun addRecommendedPartners(partners: List<Partner>) {
        // Clearing first also removes the loading row, so an empty list leaves zero rows.
        items.clear()
        items.addAll(partners)

        notifyDataSetChanged()
    }

    /**
     * Returns a new filtered list without the loading row, so it is empty until partners have been
     * added.
     */
    fun getItems(): List<ViewType> = items.filter { it.getViewType() == AdapterConstants.PARTNER }
}

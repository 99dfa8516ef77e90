/*
 * Shows a FAQ screen as a RecyclerView list that holds either one loading placeholder or a list of
 * FAQ entries and topic headers. Each item's view type picks a delegate from a sparse array, and
 * that delegate creates and binds the row. The list starts with the placeholder. addFaqs swaps in
 * real data, and setLoading swaps the placeholder back. A FAQ row click first passes its
 * HelpItemType to the caller's onClick, then asks for that row to be rebound.
 */
package com.galsatro.app.features.user.settings

import android.content.Context
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.models.data.user.FaqBase
import com.galsatro.app.models.data.user.HelpItemType
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.LoadingDelegateAdapter
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class FaqAdapter(
    val context: Context,
    val onClick: (HelpItemType) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The keys are the AdapterConstants view types. Only LOADING, FAQ and FAQ_TOPIC are
     * registered, in init.
     */
    private var delegateAdapters = SparseArrayCompat<ViewTypeDelegateAdapter>()

    init {
        delegateAdapters.put(AdapterConstants.LOADING, LoadingDelegateAdapter())
        // The row's click listener calls this, then flips expanded on Faq-type items.
        // notifyItemChanged only schedules the rebind, so the redrawn row shows the flipped state.
        delegateAdapters.put(AdapterConstants.FAQ, FaqDelegateAdapter { position, helpType : HelpItemType ->
            onClick(helpType)
            notifyItemChanged(position)
        })
        delegateAdapters.put(AdapterConstants.FAQ_TOPIC, FaqTopicDelegateAdapter())
    }

    /**
     * A single shared placeholder instance, reused by the initial list and by every setLoading
     * call.
     */
    private val loadingItem = object : ViewType {
        override fun getViewType() = AdapterConstants.LOADING

    }

    private var items = ArrayList<ViewType>().apply {
        add(loadingItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The !! throws if an item reports a view type with no registered delegate.
        return delegateAdapters.get(viewType)!!.onCreateViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unlike creation, binding quietly skips a view type with no delegate.
        val delegateViewType = delegateAdapters[getItemViewType(position)]
        if (delegateViewType != null) {
            delegateViewType.onBindViewHolder(holder, items[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    fun addFaqs(faqs: List<FaqBase>) {
        // The whole list is replaced, so the placeholder disappears. An empty faqs list leaves
        // zero rows.
        items.clear()
        items.addAll(faqs)
        notifyDataSetChanged()
    }

    fun setLoading() {
        items.clear()
        items.add(loadingItem)
        notifyDataSetChanged()
    }

}

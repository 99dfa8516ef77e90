/*
 * Shows a list of country entries in a RecyclerView by handing view creation and binding to a
 * delegate adapter looked up by view type. The only delegate registered is
 * CountryFlagDelegateAdapter, under AdapterConstants.COUNTRY, and it receives the onClick
 * callback. addCountries replaces the whole list and redraws it.
 */
package com.galsatro.app.features.country

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.models.data.country.CountryFlagModel
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class CountryFlagAdapter(
    val context: Context,
    val onClick: (country: CountryFlagModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps each view type number to the delegate that creates and binds the holders for that type.
     */
    private var delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()
    private var items: ArrayList<ViewType>

    init {
        delegateAdapters.put(AdapterConstants.COUNTRY, CountryFlagDelegateAdapter(onClick))

        items = ArrayList()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapters.get(viewType).onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or past the end of items are skipped, so binding never reads outside the
        // list.
        if (position >= items.size) return
        delegateAdapters.get(getItemViewType(position)).onBindViewHolder(holder, items[position])
    }

    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) return super.getItemViewType(position)
        return items[position].getViewType()
    }


    /**
     * The list is cleared before adding, so each call replaces the contents rather than appending.
     * No diff is computed, so notifyDataSetChanged redraws every row.
     */
    fun addCountries(countries: List<CountryFlagModel>) {
        items.clear()
        items.addAll(countries)
        notifyDataSetChanged()
    }

}

/*
 * Creates and binds the row view for one country. The holder inflates CountryListLayoutBinding,
 * and bind writes the country's name in the app language followed by its prefix. Row taps are
 * routed to the onClick callback that was given to the delegate.
 */
package com.galsatro.app.features.country

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.databinding.CountryListLayoutBinding
import com.galsatro.app.models.data.country.CountryFlagModel
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import java.util.Locale

class CountryFlagDelegateAdapter(val onClick: (clubModel: CountryFlagModel) -> Unit) :
    ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): CountryFlagViewHolder {
        return CountryFlagViewHolder(parent, onClick)
    }

    /**
     * Holders of any other class are ignored by the safe cast, but the item is cast without a
     * check, so it must be a CountryFlagModel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as? CountryFlagViewHolder)?.bind(item as CountryFlagModel)
    }

    class CountryFlagViewHolder(
        parent: ViewGroup, val onClick: (clubModel: CountryFlagModel) -> Unit
    ) : RecyclerView.ViewHolder(
        CountryListLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

        /**
         * Binds to the itemView that was already inflated rather than inflating again, so the
         * holder and the binding share one view.
         */
        private val binding = CountryListLayoutBinding.bind(itemView)

        fun bind(country: CountryFlagModel) {
            // Builds the label from a Locale whose country is the upper-cased code. For example,
            // code "be" with prefix "+32" gives "Belgium +32" when Helper.getAppLanguage returns
            // "en".
            binding.tvCountry.text =
                "${Locale(
                    Helper.getAppLanguage(itemView.context), country.code.toUpperCase()
                ).displayCountry
                } ${country.prefix}"
            // The listener is set again on every bind, so a recycled row reports the country it
            // currently shows.
            itemView.setOnClickListener { onClick(country) }
        }
    }
}

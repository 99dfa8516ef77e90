/*
 * Shows favorite partners in a RecyclerView, starting with a loading row until setItems replaces
 * the list. PARTNER rows are built directly as FavoriteViewHolder, while other view types go
 * through delegates, and only LOADING is registered. Each row reports taps and share choices by
 * position to FavoritesListener, but performs removal itself through an injected FavoritesManager.
 * disableMenu swaps the options menu for a plain click icon on every row.
 */
package com.galsatro.app.features.favorites

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.LoadingDelegateAdapter
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.inflate
import kotlinx.android.synthetic.main.element_favorite_partner_item.view.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavoritesAdapter(
    val listener: FavoritesListener,
    private val disableMenu: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegateAdapters = SparseArrayCompat<ViewTypeDelegateAdapter>()

    private val loadingItem = object : ViewType {
        override fun getViewType() = AdapterConstants.LOADING
    }

    private val items = ArrayList<ViewType>()

    init {
        // The loading delegate always receives true here, whereas CategoryAdapter passes
        // isSportPass().
        delegateAdapters.put(
            AdapterConstants.LOADING,
            LoadingDelegateAdapter(
                true
            )
        )
        items.add(loadingItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // PARTNER is handled inline and never placed in delegateAdapters.
            AdapterConstants.PARTNER -> FavoriteViewHolder(parent.inflate(R.layout.element_favorite_partner_item, false), listener)
            else -> delegateAdapters[viewType]!!.onCreateViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            // The cast to Partner is unchecked, so an item reporting PARTNER must be a Partner.
            AdapterConstants.PARTNER -> (holder as? FavoriteViewHolder)?.bind(items[position] as Partner, disableMenu)
            else -> delegateAdapters[viewType]?.onBindViewHolder(holder, items[position])
        }
    }

    /**
     * Replaces the whole list; an empty list shows no rows, and nothing in this class brings the
     * loading row back.
     */
    fun setItems(partners: List<Partner>) {
        items.clear()
        items.addAll(partners)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    class FavoriteViewHolder(itemView: View, val listener: FavoritesListener) : RecyclerView.ViewHolder(itemView), KoinComponent {

        /**
         * Resolved lazily through Koin on first access, which happens on the first remove action.
         */
        private val favoritesManager by inject<FavoritesManager>()

        fun bind(partner: Partner, disableMenu: Boolean = false) {
            with(itemView) {
                partnerItemLayout.setOnClickListener { listener.onFavoriteClicked(adapterPosition) }

                tvPartnerTitle.text = partner.name ?: ""

                val address = partner.streetAddress()
                // TextUtils.isEmpty treats null and "" alike. The text is cleared as well as
                // hidden so a recycled row keeps no old address.
                if (TextUtils.isEmpty(address)) {
                    tvPartnerAddress.visibility = View.GONE
                    tvPartnerAddress.text = ""
                } else {
                    tvPartnerAddress.text = address
                    tvPartnerAddress.visibility = View.VISIBLE
                }

                // Both branches set both icons because holders are recycled between rows.
                if (disableMenu) {
                    ivOptionsIcon.visibility = View.GONE
                    ivClickIcon.visibility = View.VISIBLE
                } else {
                    ivClickIcon.visibility = View.GONE
                    ivOptionsIcon.visibility = View.VISIBLE
                    // A new PopupMenu is inflated on each tap of the options icon.
                    ivOptionsIcon.setOnClickListener { _ ->
                        val popupMenu = PopupMenu(context, ivOptionsIcon)
                        popupMenu.menuInflater.inflate(R.menu.context_favorite_partner, popupMenu.menu)
                        popupMenu.setOnMenuItemClickListener { item ->
                            if (item.itemId == R.id.action_share) {
                                listener.onFavoriteShare(adapterPosition)
                                return@setOnMenuItemClickListener true
                            } else if (item.itemId == R.id.action_remove) {
                                // Removal uses the partner captured at bind time, not
                                // adapterPosition, and goes to FavoritesManager instead of the
                                // listener; items stays unchanged until setItems runs again.
                                favoritesManager.removeFavoritePartner(partner.objectId)
                                return@setOnMenuItemClickListener true
                            }
                            // Any other menu id is reported as not handled.
                            false
                        }
                        popupMenu.show()


                    }
                }


            }
        }
    }
}

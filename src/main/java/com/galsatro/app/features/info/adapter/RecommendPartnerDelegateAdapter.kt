/*
 * Creates and binds the partner rows for the recommended-partner list, each showing an image, a
 * name and the partner's city address. The delegate builds a RecommendPartnerViewHolder that keeps
 * the click callback. On bind, the holder wires the row's click to report its adapter position
 * together with the partner.
 */
package com.galsatro.app.features.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenderio.toolkit.kotlin.Utils.extensions.applicationContext
import com.galsatro.app.R
import com.galsatro.app.databinding.ElementRecommendPartnerBinding
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.loadImage
import com.galsatro.app.utils.isJoe

class RecommendPartnerDelegateAdapter(
    val onClick: (position: Int, partner: Partner) -> Unit,
) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup) = RecommendPartnerViewHolder(parent, onClick)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // When isJoe() is true, the clHolder background is set to the mc_orange color before the
        // row's content is bound.
        if (isJoe()) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.clHolder)
                .setBackgroundColor(applicationContext.getColor(R.color.mc_orange))
        }
        (holder as? RecommendPartnerViewHolder)?.bind(item as Partner)
    }

    class RecommendPartnerViewHolder(parent: ViewGroup, val onClick: (position: Int, partner: Partner) -> Unit) :
        RecyclerView.ViewHolder(
            ElementRecommendPartnerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
        ) {
        /**
         * Binds again to the root view inflated in the constructor, so the holder can reach its
         * child views.
         */
        private val binding = ElementRecommendPartnerBinding.bind(itemView)

        fun bind(partner: Partner) {
            // adapterPosition is read when the row is tapped, not when it is bound, so the
            // callback gets the row's position at tap time.
            itemView.setOnClickListener { onClick(adapterPosition, partner) }

            with(binding) {
                ivRecommendPartner.loadImage(partner.imageUrl, partner.imageUrlFallback)
                tvRecommendTitle.text = partner.name
                tvRecommendText.text = partner.cityAddress()
            }
        }
    }
}

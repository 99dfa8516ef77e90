/*
 * Delegate that the limits adapter uses for each Limit row. onCreateViewHolder inflates the row
 * layout without attaching it. onBindViewHolder fills the row from the limit and sets every part's
 * visibility on each bind, so a recycled row shows nothing left over from the limit it showed
 * before.
 */
package com.galsatro.app.features.limits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.databinding.ElementLimitBinding
import com.galsatro.app.models.data.limits.Limit
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

/**
 * One row per limit: its title, its text and the icon of its kind.
 */
class LimitsDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): LimitViewHolder = LimitViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as? LimitViewHolder)?.bind(item as Limit)
    }

    class LimitViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        ElementLimitBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

        /**
         * Binds the root already inflated in the constructor call instead of inflating again.
         */
        private val binding = ElementLimitBinding.bind(itemView)

        fun bind(limit: Limit) {
            binding.limitTitleTv.text = limit.title
            binding.limitDescriptionTv.text = limit.text
            // Hidden when the text is null or empty, so the title stands alone.
            binding.limitDescriptionTv.isVisible = !limit.text.isNullOrEmpty()
            // An icon name the app does not know leaves the row without icon.
            val iconRes = limit.iconRes
            if (iconRes != null) {
                binding.limitIconIv.setImageResource(iconRes)
            }
            // Set on each bind, so a recycled row cannot keep an earlier limit's icon.
            binding.limitIconIv.isVisible = iconRes != null
        }
    }
}

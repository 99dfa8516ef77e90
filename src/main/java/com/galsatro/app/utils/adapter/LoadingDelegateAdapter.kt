/*
 * Shows a progress row while a list is loading. item() makes the placeholder list entry, and each
 * new holder inflates element_loading, tinting its spinner when useDark is set.
 */
package com.galsatro.app.utils.adapter

import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.features.base.adapter.ComparableViewType
import com.galsatro.app.utils.extensions.inflate

/**
 * Defaults to false, which keeps the spinner in the layout's own colour.
 */
class LoadingDelegateAdapter constructor(private val useDark: Boolean = false) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TurnsViewHolder(parent, useDark)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // Nothing to bind.
    }

    class TurnsViewHolder(parent: ViewGroup, useDark: Boolean) : RecyclerView.ViewHolder(parent.inflate(R.layout.element_loading)) {
        /**
         * Runs once for each created holder, so the tint is applied at creation and binding
         * changes nothing; safe calls skip the tint if progressBar is absent.
         */
        init {
            if (useDark) {
                itemView.findViewById<ProgressBar>(R.id.progressBar)?.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(itemView.context, R.color.dark), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    companion object {
        fun item(): ComparableViewType = object : ComparableViewType {
            override fun getViewType(): Int = AdapterConstants.LOADING

            override val identifier: String?
                get() = null
        }
    }
}

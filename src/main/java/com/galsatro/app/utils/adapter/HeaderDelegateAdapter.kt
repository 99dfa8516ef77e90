/*
 * Builds header rows from element_header and, on each bind, copies a HeaderContent's content into
 * the row's section title view.
 */
package com.galsatro.app.utils.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.inflate

class HeaderDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TurnsViewHolder(parent)
    }

    /**
     * Both casts assume the holder was made here and the item is a HeaderContent; any other type
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as TurnsViewHolder).bind(item as HeaderContent)
    }

    class TurnsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.element_header)) {

        fun bind(item: HeaderContent) {
            itemView.findViewById<AppCompatTextView>(R.id.tvSectionTitle).text = item.content
        }
    }
}

/*
 * View holder that forwards onPause to its item view when that view implements Pausable, and
 * otherwise does nothing.
 */
package com.galsatro.app.features.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class PausableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Pausable {

    override fun onPause() {
        if (itemView is Pausable) {
            val pausable = itemView as Pausable
            pausable.onPause()
        }
    }

}

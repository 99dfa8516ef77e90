/*
 * Holder that accepts any model, even null, and binds nothing.
 */
package com.galsatro.app.ui.adapters.base

import android.view.View

class EmptyModelViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView) {

    override fun bind(model: Any?) {
        // no-op
    }
}

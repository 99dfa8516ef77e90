/*
 * Provides a row holding one button that asks the listener for more workouts. The row carries no
 * data, so binding does nothing. The companion's item() builds the list entry whose view type
 * sends that entry to this delegate.
 */
package com.galsatro.app.features.search

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.features.base.adapter.ComparableViewType
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.inflate

class MoreWorkoutsDelegateAdapter(
    val listener: Listeners.OnMoreWorkoutsItemClickListener?
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            TurnsViewHolder(parent, listener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
    }

    companion object {
        /**
         * Each call returns a new entry with a null identifier and view type MORE_WORKOUTS, which
         * is what routes the row to this delegate.
         */
        fun item(): ComparableViewType {
            return object : ComparableViewType {
                override fun getViewType(): Int {
                    return AdapterConstants.MORE_WORKOUTS
                }

                override val identifier: String? = null
            }
        }
    }

    class TurnsViewHolder(parent: ViewGroup,
                          val listener: Listeners.OnMoreWorkoutsItemClickListener?) : RecyclerView.ViewHolder(parent.inflate(R.layout.element_more_workouts)) {
        init {
            // attach listeners
            itemView.findViewById<AppCompatButton>(R.id.btnMoreWorkouts).setOnClickListener {
                // When no listener is given, taps on the button do nothing.
                listener?.onMoreWorkoutsItemClick()
            }
        }
    }
}

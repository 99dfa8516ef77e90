/*
 * Fills a RecyclerView with a week of activities grouped under day headers, and hands each row
 * type to its delegate adapter. The list starts with a single loading row, which setActivityItems
 * removes before it appends headers and ActivityItem rows for today and the next six days.
 * onCreateViewHolder measures the first activity row and the first header once each, and
 * reportHeight fires the inflated callback once both heights are nonzero.
 */
package com.galsatro.app.features.info.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.shared.ApiDate
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.HeaderContent
import com.galsatro.app.utils.adapter.HeaderDelegateAdapter
import com.galsatro.app.utils.adapter.LoadingDelegateAdapter
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.humanReadable
import com.galsatro.app.utils.extensions.inflatedHeight
import com.galsatro.app.utils.extensions.userTimezone
import com.galsatro.app.utils.isMyClubs

import java.util.Calendar
import java.util.Date

class ActivityAdapter(
        private val context: Context?,
        private val listener: Listeners.OnActivityItemClickListener,
        private val inflated: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ViewType>()
    private val delegateAdapters = SparseArrayCompat<ViewTypeDelegateAdapter>()
    private val loadingItem = object : ViewType {
        override fun getViewType() = AdapterConstants.LOADING }

    /**
     * The flags are set before measuring, so each view type is measured at most once, even if more
     * holders are created before the result arrives.
     */
    private var calledForActivityHeight = false
    private var calledForHeadingHeight = false
    private var activityHeight = 0
    private var headingHeight = 0

    init {
        delegateAdapters.put(AdapterConstants.LOADING, LoadingDelegateAdapter(true))
        delegateAdapters.put(AdapterConstants.HEADER, HeaderDelegateAdapter())
        delegateAdapters.put(AdapterConstants.ACTIVITY, ActivityDelegateAdapter())

        items.add(loadingItem)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws for any view type that was not registered in init.
        val holder = delegateAdapters[viewType]!!.onCreateViewHolder(parent)

        if (!calledForActivityHeight && viewType == AdapterConstants.ACTIVITY) {
            calledForActivityHeight = true
            holder.itemView.inflatedHeight { result ->
                activityHeight = result
                reportHeight()
            }
        }

        if (!calledForHeadingHeight && viewType == AdapterConstants.HEADER) {
            calledForHeadingHeight = true
            holder.itemView.inflatedHeight { result ->
                headingHeight = result
                reportHeight()
            }
        }

        return holder
    }

    private fun reportHeight() {
        // Zero means not yet measured; the callback fires after whichever measurement completes
        // second.
        if (activityHeight != 0 && headingHeight != 0) {
            inflated()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        delegateAdapters[viewType]?.onBindViewHolder(holder, items[position])

        // Activity rows also get the click listener, which needs the concrete delegate type.
        if (viewType == AdapterConstants.ACTIVITY) {
            (delegateAdapters[viewType] as ActivityDelegateAdapter).setListener(holder, listener)
        }
    }

    override fun getItemViewType(position: Int) = items[position].getViewType()

    fun getActivityItem(position: Int): ActivityItem? {
        // Null for header or loading rows.
        return items[position] as? ActivityItem
    }

    fun setActivityItems(activityList: List<Activity>) {
        // Drops the placeholder only while it is still at the top, so a repeat call keeps existing
        // rows and appends after them.
        if (items.isNotEmpty() && items[0].getViewType() == AdapterConstants.LOADING) {
            items.removeAt(0)
            notifyItemRemoved(0)
        }

        if (isMyClubs()) {
            (0 until 7).forEach { index ->
                Calendar.getInstance().also { cal ->
                    cal.timeZone = userTimezone
                    // Index 0 is today in the user's timezone and index 6 is six days later.
                    cal.add(Calendar.DAY_OF_YEAR, index)

                    // activities without a date are shown on every day
                    val sorted = activityList.filter { activity ->
                        activity.activityDate?.let {
                            val activityCal = Calendar.getInstance()
                            activityCal.timeZone = userTimezone
                            activityCal.time = it.start.iso

                            // Matches on day of year, so an activity starting on day 45 appears
                            // only under the header for day 45.
                            cal.get(Calendar.DAY_OF_YEAR) == activityCal.get(Calendar.DAY_OF_YEAR)
                        } ?: true }

                    // Days with no matching activities get no header.
                    if (sorted.isNotEmpty()) {
                        addHeader(cal.time)
                        items.addAll(sorted.map { ActivityItem(it, ApiDate(cal.time)) })
                    }
                }
            }
        } else {
            (0 until 7).forEach { index ->
                Calendar.getInstance().also { cal ->
                    cal.add(Calendar.DAY_OF_YEAR, index)
                    addHeader(cal.time)
                    // Here every day repeats the whole list under its own header and uses the
                    // device timezone: two activities give 7 headers and 14 rows.
                    items.addAll(activityList.map { ActivityItem(it, ApiDate(cal.time)) })
                }
            } }

        // Notifies every current row as new, counting from position 0.
        notifyItemRangeInserted(0, items.size)
    }

    private fun addHeader(date: Date?) {
        // Without a context no header is added, but that day's activity rows are still appended.
        if (date == null || context == null) return

        items.add(HeaderContent(date.humanReadable(context)))
    }
}

/*
 * Shows a paged list of bookings with a date header before each new day and a loading row at the
 * end. Items live in one list of ViewType, and each row's view type picks a delegate from
 * delegateAdapters to create and bind its holder. addBookingItems appends each page: it drops the
 * trailing loading row, adds bookings and headers, then puts the loading row back while
 * itemsAvailable is true. removeAllBookings resets the list for a fresh load.
 */
package com.galsatro.app.features.workouts.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.utils.Listeners.OnActivityItemClickListener
import com.galsatro.app.utils.adapter.AdapterConstants
import com.galsatro.app.utils.adapter.HeaderContent
import com.galsatro.app.utils.adapter.HeaderDelegateAdapter
import com.galsatro.app.utils.adapter.LoadingDelegateAdapter
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter
import com.galsatro.app.utils.extensions.humanReadable
import java.util.Date

class WorkoutsAdapter(
    val context: Context,
    val listener: OnActivityItemClickListener,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Delegates keyed by the AdapterConstants view type that each item reports through
     * getViewType.
     */
    private val delegateAdapters: SparseArrayCompat<ViewTypeDelegateAdapter> = SparseArrayCompat()
    /**
     * One shared loading row, added at the end of the list and removed again before the next page
     * is appended.
     */
    private val loadingItem: ViewType = object : ViewType {
        override fun getViewType(): Int {
            return AdapterConstants.LOADING
        }
    }
    /**
     * Read only by addBookingItems, which appends the loading row only while this is true;
     * removeAllBookings sets it back to true.
     */
    var itemsAvailable = true

    val items: ArrayList<ViewType> = ArrayList()

    init {
        delegateAdapters.put(AdapterConstants.LOADING, LoadingDelegateAdapter(true))
        delegateAdapters.put(AdapterConstants.BOOKING, WorkoutsDelegateAdapter())
        delegateAdapters.put(AdapterConstants.HEADER, HeaderDelegateAdapter())
        // Starts with just the loading row, so the list shows progress before the first page
        // arrives.
        items.add(loadingItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A view type with no registered delegate throws here.
        return delegateAdapters.get(viewType)!!.onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // pass view to delegate adapter
        delegateAdapters.get(getItemViewType(position))?.onBindViewHolder(holder, items[position])

        // bind listener contains in holder (from inside can be checked adapter position)
        if (getItemViewType(position) == AdapterConstants.BOOKING) {
            // Only booking rows get the click listener; the holder reports its adapterPosition,
            // which callers can resolve with getBookingItem.
            val adapter = delegateAdapters.get(getItemViewType(position)) as? WorkoutsDelegateAdapter
            adapter?.setListener(holder, listener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    /**
     * Returns null for out-of-range positions and for header or loading rows.
     */
    fun getBookingItem(position: Int): Booking? {
        return if (position in 0 until items.size) {
            items[position] as? Booking
        } else {
            null
        }
    }

    /**
     * Example: from [loading], the bookings A(Mon), B(Mon), C(Tue) give [H Mon, A, B, H Tue, C,
     * loading] and notifyItemRangeInserted(0, 6). A next page D(Tue) then removes loading at 5,
     * adds no header because C is on the same day, and notifies (5, 2).
     */
    fun addBookingItems(bookingItems: List<Booking>) {
        var pos = 0
        if (items.isNotEmpty()) {
            pos = items.size - 1
        }

        if (items.isNotEmpty()) {
            // Drops the last item. Init and the previous call leave this as the loading row while
            // itemsAvailable is true.
            items.removeAt(pos)
            notifyItemRemoved(pos)
        }

        if (bookingItems.isNotEmpty()) {
            bookingItems.forEachIndexed { index, currentBooking ->
                if (index == 0) {
                    // check if item is last and handle first header
                    if (items.isNotEmpty()) {
                        // A header is added only when the last item is a Booking on a different
                        // day. If the last item is a header, the cast gives null and no header is
                        // added.
                        val last = items.last() as? Booking
                        if (last?.onSameDay(currentBooking) == false) {
                            addHeader(currentBooking.start.iso)
                        }
                    } else {
                        addHeader(currentBooking.start.iso)
                    }
                }

                items.add(currentBooking)

                // add header when dates are different
                if (index != bookingItems.size - 1) {
                    if (bookingItems[index + 1].onSameDay(currentBooking).not()) {
                        // different day at next position
                        addHeader(bookingItems[index + 1].start.iso)
                    }
                }
            }
        }
        if (itemsAvailable) {
            items.add(loadingItem)
        }
        // Covers everything from the removed slot to the end, including the re-added loading row.
        notifyItemRangeInserted(pos, items.size - pos)
    }

    private fun addHeader(date: Date?) {
        // A booking without a start date gets no header.
        if (date == null) return
        items.add(HeaderContent(humanReadable(date, context)))
    }

    private fun shouldAddHeader(i: Int): Boolean {
        val lastElement = items[i - 1] as? Booking ?: return false
        if (i != 0) {
            val prevElement = items[i]
            val currElement = prevElement as? Booking ?: return false
            if (currElement.onSameDay(lastElement)) {
                return false
            }
        }
        return true
    }

    fun removeAllBookings(withLoadingItem: Boolean = true) {
        val itemCount = items.size

        items.clear()
        // Listeners are told about the removal before any new item is inserted, so the positions
        // stay consistent.
        notifyItemRangeRemoved(0, itemCount)

        itemsAvailable = true

        if (withLoadingItem) {
            items.add(loadingItem)
            notifyItemInserted(0)
        }
    }
}

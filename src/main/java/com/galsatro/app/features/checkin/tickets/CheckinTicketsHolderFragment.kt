/*
 * Shows the cached check-in bookings as swipeable ticket pages, one child page fragment per
 * booking. newInstance stores the starting page in the arguments. Once the view exists,
 * onViewCreated shifts the top bar and close button below the status bar and makes close finish
 * the host activity. It then reloads the bookings into the shared tickets list before setupPager
 * builds the adapter over that list and selects the starting page.
 */
package com.galsatro.app.features.checkin.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenderio.toolkit.kotlin.Utils.extensions.withArguments
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.checkin.CheckInManager
import com.galsatro.app.features.products.OnPageChangeAdapter
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.extensions.addStatusBarOffset
import org.koin.android.ext.android.inject

class CheckinTicketsHolderFragment : RxBaseFragment() {

    private val checkInManager: CheckInManager by inject()
    private val trackingManager: TrackingManager by inject()
    /**
     * Backing list for the pager adapter: getItem and getCount read it directly, so it must be
     * filled before setupPager installs the adapter.
     */
    private val tickets = mutableListOf<CheckInTicketUiModel>()
    companion object {
        // The page is stored under "keyPage", which setupPager reads back to choose the initially
        // shown ticket.
        fun newInstance(page: Int): CheckinTicketsHolderFragment {
            return CheckinTicketsHolderFragment().withArguments(
                "keyPage" to page
            )
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        trackingManager.trackScreen(
            AnalyticsScreen.TICKET,
            this.activity
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setView(R.layout.fragment_checkin_tickets_holder, inflater, container)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.findViewById<RelativeLayout>(R.id.topBar)?.also {
            it.addStatusBarOffset()
        }

        view?.findViewById<AppCompatImageButton>(R.id.ibClose)?.also {
            it.addStatusBarOffset()
        }

        view?.findViewById<AppCompatImageButton>(R.id.ibClose)?.setOnClickListener {
            activity?.finish()
        }
        // Cleared first because the fragment instance can outlive its view, and a recreated view
        // would otherwise append the bookings again and double the page count.
        tickets.clear()
        tickets.addAll(checkInManager.getCachedBookings())

        setupPager()
    }
    private fun setupPager() {

        // Keeps three pages on each side of the current one attached, so nearby tickets are not
        // rebuilt while swiping.
        view?.findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 3
        view?.findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(OnPageChangeAdapter{
        })
        // The state adapter can destroy child pages outside the retained range and recreate them
        // from saved state, and this behavior lets only the visible page reach the resumed state.
        view?.findViewById<ViewPager>(R.id.viewPager)?.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
            override fun getItem(position: Int): CheckinTicketPageFragment {
                return CheckinTicketPageFragment.newInstance(tickets[position])
            }
            override fun getCount(): Int = tickets.size
        }
        // Restore the requested page, clamped to the available tickets
        if (tickets.size>0)
            // With 5 tickets and keyPage 7 this selects page 4. With one ticket the upper bound
            // falls back to 0. A missing argument or missing arguments bundle reads as 0.
            view?.findViewById<ViewPager>(R.id.viewPager)?.currentItem = (arguments?.getInt("keyPage") ?: 0).coerceIn(0,(tickets.size-1).takeIf { it>0 } ?: 0)
    }

    private fun applyPaddingToPager() {

    }

}

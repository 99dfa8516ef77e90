/*
 * Hosts a four-page check-in onboarding pager with dot navigation and a Done button. The screen is
 * tracked once the activity is attached. The close and Done buttons both finish the hosting
 * activity. A page listener slides Done up and fades out the dots on the last page, and reverses
 * this on any other page. applyPaddingToPager derives a negative page margin from the screen
 * width.
 */
package com.galsatro.app.features.checkin.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.zenderio.toolkit.kotlin.Utils.extensions.screenHeightPixels
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.products.OnPageChangeAdapter
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.extensions.addStatusBarOffset
import kotlinx.android.synthetic.main.fragment_checkin_onboarding_holder.view.*
import org.koin.android.ext.android.inject

class CheckInOnboardingHolderFragment : RxBaseFragment() {

    private val trackingManager by inject<TrackingManager>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tracked in onActivityCreated so activity is already attached when the screen is
        // reported.
        trackingManager.trackScreen(AnalyticsScreen.CHECK_IN_INSTRUCTIONS, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setView(R.layout.fragment_checkin_onboarding_holder, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.topBar?.addStatusBarOffset()

        // Close and Done end the whole activity, not just this fragment.
        view?.ibClose?.setOnClickListener {
            activity?.finish()
        }

        view?.btDone?.setOnClickListener {
            activity?.finish()
        }

        setupPager()
    }

    private fun setupPager() {
        // With four pages, a limit of 3 keeps every page created from any position.
        view?.viewPager?.offscreenPageLimit = 3

        // Initial state
        view?.btDone?.translationY = screenHeightPixels.toFloat()
        // Done starts one screen height below its place and gone, so its first appearance slides
        // up from the bottom.
        view?.btDone?.makeGone()
        view?.dotNavigation?.makeVisible()

        view?.viewPager?.addOnPageChangeListener(OnPageChangeAdapter { position ->
            view?.dotNavigation!!.setSelectedIndicator(position, true)
            when (position) {
                // Index 3 is the last page, because getCount returns 4.
                3 -> {
                    view?.btDone?.makeVisible()
                    view?.btDone?.animate()?.translationY(0f)
                    view?.dotNavigation?.animate()?.alpha(0f)
                } else -> {
                // The button is hidden only in withEndAction, after the slide-out ends, so it
                // stays visible while moving.
                view?.btDone?.animate()?.translationY(screenHeightPixels.toFloat())
                    ?.withEndAction { view?.btDone?.makeGone() }
                view?.dotNavigation?.animate()?.alpha(1f)
            }
            }
        })

        // The pages are children of this fragment, and each one is built from its page index.
        view?.viewPager?.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return CheckinOnboardingPageFragment.newInstance(position)
            }

            override fun getCount(): Int {
                // This count must match setIndicatorsCount(4) and the last-page index 3 in the
                // listener.
                return 4
            }
        }

        // Keep the pager and the dot indicator on the same page
        val currentPosition = view?.viewPager?.currentItem ?: 0
        view?.viewPager?.currentItem = currentPosition

        // The count of 4 matches the adapter. For a fresh pager the current item is 0, so the
        // first dot is selected.
        view?.dotNavigation?.setIndicatorsCount(4)
        view?.dotNavigation?.setSelectedIndicator(currentPosition, true)
    }

    /**
     * Example: a width of 1080 px gives 1080 × 0.19999999 ≈ 216, and 216 / 1.75 ≈ 123.43, so the
     * margin is -123.43. toInt truncates this toward zero to -123, and the negative margin pulls
     * adjacent pages over each other.
     */
    private fun applyPaddingToPager() {
        // scale the screen size with percentOfScreenWidth
        val percentOfScreenWidth = 0.19999999f
        val screenWidth = Helper.getScreenWidthPixels(context)
        val width = screenWidth * percentOfScreenWidth

        val coeff = 1.75
        // apply margin from negative right
        val margin = -(width / coeff)

        // Without a view or pager the method returns and leaves the margin unchanged.
        val pager = view?.viewPager ?: return
        pager.pageMargin = margin.toInt()
    }
}

/*
 * Hosts the workouts screen as a two-tab pager and configures the shared floating action buttons
 * for it. onCreateView inflates the layout. onViewCreated offsets the tab bar and attaches a
 * WorkoutsPagerAdapter, choosing the starting tab from the fragment arguments. Each onResume marks
 * the navigation item and restyles, resets and shows or hides the FAB according to the user's mode
 * and membership. A MAP FAB click opens RecommendActivity, the settings menu item opens
 * ProfileSettingsActivity, and a reselect is passed on to the adapter.
 */
package com.galsatro.app.features.workouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zenderio.toolkit.kotlin.Utils.extensions.withArguments
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.fragments.ReselectableInterface
import com.galsatro.app.features.base.fragments.RootFragment
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.main.OnFabClickListener
import com.galsatro.app.features.user.RecommendActivity
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.user.settings.ProfileSettingsActivity
import com.galsatro.app.utils.isMyClubs
import com.galsatro.app.utils.isSportPass
import com.galsatro.app.utils.extensions.addStatusBarOffset
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.setIconColor
import kotlinx.android.synthetic.main.fragment_workouts.*
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.inject

class WorkoutsFragment: RxBaseFragment(), OnFabClickListener, ReselectableInterface, RootFragment {

    companion object {
        /**
         * Argument key: withTab stores the starting tab index under it, and setupViewPager reads
         * it back.
         */
        const val keyTabIndex = "checkButtonState()"

        /**
         * Any index is accepted here, because setupViewPager clamps it to the pages that exist.
         */
        fun withTab(index: Int): WorkoutsFragment {
            return WorkoutsFragment().withArguments(
                    keyTabIndex to index
            )
        }
    }

    /**
     * Injected user manager, read only by handleFabVisibility to check the membership status.
     */
    private val userManager: UserManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The safe call yields a null view when no container is supplied.
        return container?.inflate(R.layout.fragment_workouts)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout?.addStatusBarOffset()
        setupViewPager()

    }

    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.WORKOUTS)
        super.onResume()
        // In MyClubs mode only, the MAP FAB is given its own icon and colour before it is reset.
        if (isMyClubs()) {
            coordinatedViewsInteractions?.setFabImageResource(Enums.FabType.MAP, R.drawable.ic_workouts_present)
            coordinatedViewsInteractions?.setFabColor(Enums.FabType.MAP, R.color.orange_red)
        }
        // The reset runs before handleFabVisibility, so the show or hide calls made there are the
        // last ones applied on resume.
        coordinatedViewsInteractions?.resetCoordinatedViews(Enums.FabType.MAP, true)
        handleFabVisibility()
    }

    override fun onReselect() {
        (viewPager?.adapter as? ReselectableInterface)?.onReselect()
        coordinatedViewsInteractions?.resetCoordinatedViews(Enums.FabType.MAP, true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.setIconColor(context, R.color.white_three)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The settings item is consumed by returning true, and every other item falls through
            // to super.
            R.id.actionSettings -> {
                activity?.startActivity<ProfileSettingsActivity>()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun setupViewPager() {
        val adapter = WorkoutsPagerAdapter(childFragmentManager, context)
        viewPager?.adapter = adapter
        tabLayout?.setupWithViewPager(viewPager)
        // A missing argument gives 0, and coerceIn clamps the index to the adapter's range: with 2
        // pages, withTab(5) opens page 1 and withTab(-3) opens page 0.
        viewPager.currentItem = (arguments?.getInt(keyTabIndex, 0) ?: 0).coerceIn(0, adapter.count - 1)
    }

    /**
     * With a sport pass, both FABs are hidden. Otherwise an active or paused membership shows MAP
     * and hides AVAILABLE_WORKOUTS. Any other status, including a null user or null status, hides
     * both.
     */
    private fun handleFabVisibility() {
        if (isSportPass()) {
            coordinatedViewsInteractions?.hideFab(Enums.FabType.BOTH)
        } else {
            val membershipStatus = userManager.user?.membershipStatusEnum
            if (membershipStatus == Enums.MembershipStatus.STATUS_ACTIVE || membershipStatus == Enums.MembershipStatus.STATUS_PAUSED) {
                coordinatedViewsInteractions?.showFab(Enums.FabType.MAP)
                coordinatedViewsInteractions?.hideFab(Enums.FabType.AVAILABLE_WORKOUTS)
            } else {
                coordinatedViewsInteractions?.hideFab(Enums.FabType.BOTH)
            }
        }
    }

    /**
     * Only MAP clicks start an activity, and clicks on other FAB types are ignored.
     */
    override fun onFabClick(fabType: Enums.FabType, view: View) {
        when (fabType) {
            Enums.FabType.MAP -> {
                activity?.startActivity<RecommendActivity>()
            }
            else -> {}
        }
    }

    /**
     * Toolbar menu that onCreateOptionsMenu tints and onOptionsItemSelected handles.
     */
    override val menuResId: Int = R.menu.toolbar_workouts

    override fun getShowFabOnAttach(): Boolean = true
}

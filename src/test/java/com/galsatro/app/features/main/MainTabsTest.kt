/*
 * Drives MainActivity as a guest through the bottom navigation actions and checks the fragment
 * shown in flMainContent after each click. The three tests cover tab contents with seeded data,
 * the selected search day when the tab is reopened, and the workouts button after the activity is
 * recreated. Each wait goes through awaitMain with a condition that is checked again until it
 * holds.
 */
package com.galsatro.app.features.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.dashboard.DashboardNotLoggedInFragment
import com.galsatro.app.features.explore.ExploreFragment
import com.galsatro.app.features.search.SearchFragment
import com.galsatro.app.resetApp
import com.galsatro.app.showsText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A guest's MainActivity: the dashboard, then the explore and search tabs through the bottom navigation, with the seeded data. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun guestSeesDashboardExploreAndSearch() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Looks the fragment up on each call, because every navigation click puts a different
        // fragment into the container.
        fun shown() = main.supportFragmentManager.findFragmentById(R.id.flMainContent)
        awaitMain { shown() is DashboardNotLoggedInFragment && main.findViewById<View>(R.id.btLogin) != null }

        main.findViewById<View>(R.id.actionExplore).performClick()
        awaitMain {
            // Both the count of 5 and the "Boxing" label depend on the seeded categories.
            shown() is ExploreFragment && main.findViewById<RecyclerView>(R.id.rvCategories).adapter?.itemCount == 5 &&
                showsText(main.findViewById(R.id.rvCategories), "Boxing")
        }

        main.findViewById<View>(R.id.actionSearch).performClick()
        // Waiting for more than one tab makes sure getTabAt(1) below is not null.
        awaitMain { shown() is SearchFragment && main.findViewById<TabLayout>(R.id.tabLayout).tabCount > 1 }
        // Tomorrow's tab: every seeded course takes place on it.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        awaitMain {
            // The button text must end in a space and a positive count in brackets. For example,
            // "X (3)" matches, but "X (0)" and "X (03)" do not.
            main.findViewById<TextView>(R.id.btCourses).text.matches(Regex(".+ \\([1-9]\\d*\\)")) &&
                showsText(shown()!!.requireView(), "Vinyasa Flow")
        }
    }

    @Test
    fun chosenDayStaysWhenTheSearchTabIsOpenedAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The safe cast returns null whenever the shown fragment is not SearchFragment or its view
        // is gone.
        fun tabs() = (main.supportFragmentManager.findFragmentById(R.id.flMainContent) as? SearchFragment)?.view?.findViewById<TabLayout>(R.id.tabLayout)
        main.findViewById<View>(R.id.actionSearch).performClick()
        awaitMain { (tabs()?.tabCount ?: 0) > 2 }
        tabs()!!.getTabAt(2)!!.select()

        main.findViewById<View>(R.id.actionExplore).performClick()
        // Reopening the search tab only after the old view is gone means the next check reads the
        // tab layout of the newly shown fragment.
        awaitMain { tabs() == null }
        main.findViewById<View>(R.id.actionSearch).performClick()
        awaitMain { (tabs()?.tabCount ?: 0) > 2 }
        assertEquals(2, tabs()!!.selectedTabPosition)
    }

    @Test
    fun moreWorkoutsOpensFlexiblesAfterRecreation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.actionSearch).performClick()
        awaitMain { (controller.get().findViewById<TabLayout>(R.id.tabLayout)?.tabCount ?: 0) > 1 }
        controller.get().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()

        // Destroys the activity and builds a new one, so get() below returns the new instance.
        controller.recreate()
        val main = controller.get()
        fun list() = main.findViewById<RecyclerView>(R.id.rvActivities)
        awaitMain {
            // Scrolls to the last item on each check so the items at the end of the list get laid
            // out. With no adapter, the fallback of 1 scrolls to position 0.
            list()?.scrollToPosition((list().adapter?.itemCount ?: 1) - 1)
            main.findViewById<View>(R.id.btnMoreWorkouts) != null
        }
        main.findViewById<View>(R.id.btnMoreWorkouts).performClick()
        // The click must have moved the pager to page 1.
        assertEquals(1, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }
}

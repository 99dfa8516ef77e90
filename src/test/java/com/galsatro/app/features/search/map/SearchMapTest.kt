/*
 * Follows the path from the search tab to SearchMapActivity: a query typed into SearchFragment's
 * SearchView, a fixed day range on FilterManager, then the map button, whose recorded intent must
 * name the map screen. The map screen is built from that intent. The test waits for
 * SearchMapFragment and its SupportMapFragment, then reads the fragment's private isLoading and
 * activities fields by reflection.
 */
package com.galsatro.app.features.search.map

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.search.SearchFragment
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.resetApp
import com.google.android.gms.maps.SupportMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The search tab's map button opens the map screen (it needs the Play services meta-data of the manifest), which searches the typed text. */
@RunWith(RobolectricTestRunner::class)
class SearchMapTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun mapButtonOpensTheSearchMapForTheTypedText() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.actionSearch).performClick()
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.flMainContent) is SearchFragment }
        val search = main.supportFragmentManager.findFragmentById(R.id.flMainContent) as SearchFragment
        // false sets the text without submitting it, so only the query stream reacts.
        search.view!!.findViewById<SearchView>(R.id.searchView).setQuery("Yoga", false)
        awaitMain { search.query == "Yoga" }

        // tomorrow's whole day, so the count doesn't depend on the hour the test runs
        GlobalContext.get().get<FilterManager>().apply { startDayOffset = 1; endDayOffset = 1 }
        main.findViewById<View>(R.id.fabMap).performClick()
        val next = awaitNextActivity(main)
        assertEquals(SearchMapActivity::class.java.name, next.component?.className)
        val map = Robolectric.buildActivity(SearchMapActivity::class.java, next).setup().get()
        // Both the SearchMapFragment and its SupportMapFragment child must exist before the
        // results are read.
        awaitMain { map.supportFragmentManager.fragments.any { it is SearchMapFragment && it.childFragmentManager.findFragmentById(R.id.mapHolder) is SupportMapFragment } }
        val fragment = map.supportFragmentManager.fragments.first { it is SearchMapFragment }
        // past the search-text stream's 400 ms debounce, once no search is running
        val settled = System.currentTimeMillis() + 1500
        awaitMain { System.currentTimeMillis() > settled && !ReflectionHelpers.getField<Boolean>(fragment, "isLoading") }
        // The fields are read by name through reflection, so renaming them breaks this check;
        // three results are expected for Yoga on that day.
        assertEquals(3, ReflectionHelpers.getField<List<*>>(fragment, "activities").size)
        assertEquals("Yoga", fragment.view!!.findViewById<Toolbar>(R.id.childToolbar).title)
    }
}

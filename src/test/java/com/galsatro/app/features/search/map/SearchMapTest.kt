package com.galsatro.app.features.search.map

import android.view.View
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.search.SearchFragment
import com.galsatro.app.resetApp
import com.google.android.gms.maps.SupportMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search tab's map button opens the map screen, which needs the Play services meta-data of the manifest (issue 18). */
@RunWith(RobolectricTestRunner::class)
class SearchMapTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun mapButtonOpensTheSearchMap() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.actionSearch).performClick()
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.flMainContent) is SearchFragment }

        main.findViewById<View>(R.id.fabMap).performClick()
        val next = awaitNextActivity(main)
        assertEquals(SearchMapActivity::class.java.name, next.component?.className)
        val map = Robolectric.buildActivity(SearchMapActivity::class.java, next).setup().get()
        awaitMain { map.supportFragmentManager.fragments.any { it is SearchMapFragment && it.childFragmentManager.findFragmentById(R.id.mapHolder) is SupportMapFragment } }
    }
}

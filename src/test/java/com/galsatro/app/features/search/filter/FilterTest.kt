/*
 * Drives the filter flow that the search tab opens. openSearch shows SearchFragment in
 * MainActivity. openFilter clicks the toolbar filter and builds FilterActivity from the recorded
 * intent. The result code FilterActivity sets decides between a default and a non-default reload,
 * and returnResult hands it back to MainActivity. CategoriesManager holds the category selection
 * that both screens read.
 */
package com.galsatro.app.features.search.filter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.search.SearchFragment
import com.galsatro.app.models.data.category.Category
import com.galsatro.app.features.shared.elements.ActionItem
import com.galsatro.app.features.search.filter.list.FilterListFragment
import com.galsatro.app.resetApp
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.showsText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search's filter screen: a chosen category narrows the search results; reset brings the defaults back. */
@RunWith(RobolectricTestRunner::class)
class FilterTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun chosenCategoryNarrowsTheSearch() {
        val main = openSearch()
        val flexible = main.findViewById<TextView>(R.id.btFlexible)
        // The test takes a text ending in ')' as the search having loaded, which gives a starting
        // state to compare with after filtering.
        awaitMain { flexible.text.endsWith(")") }

        val filter = openFilter(main)
        filter.findViewById<View>(R.id.aiCategories).performClick()
        // The categories list takes the filter fragment's place in the same holder, and the Boxing
        // row must be laid out before it is clicked.
        awaitMain { current(filter) is FilterListFragment && rowWith(filter.findViewById(R.id.rvRecyclerView), "Boxing") != null }
        rowWith(filter.findViewById(R.id.rvRecyclerView), "Boxing")!!.performClick()
        // This confirm leads back from the list to the filter fragment; the second confirm
        // finishes FilterActivity.
        filter.findViewById<View>(R.id.btConfirm).performClick()
        awaitMain { current(filter) is FilterFragment && filter.findViewById<ActionItem>(R.id.aiCategories)?.text == "Boxing" }
        filter.findViewById<View>(R.id.btConfirm).performClick()

        assertTrue(filter.isFinishing)
        assertEquals(SearchFragment.resultCodeReloadRemoteNonDefault, shadowOf(filter).resultCode)
        // Robolectric does not deliver the finished activity's result by itself, so it is passed
        // to MainActivity here.
        returnResult(main, filter)
        // No seeded flexible offer is a boxing one.
        awaitMain { flexible.text == main.getString(R.string.search_button_infrastructure) }
    }

    @Test
    fun resetAndConfirmGivesTheDefaults() {
        val main = openSearch()
        val categories = GlobalContext.get().get<CategoriesManager>()
        awaitMain { main.findViewById<TextView>(R.id.btFlexible).text.endsWith(")") }
        // Subscribed with empty handlers only to start the load; the poll then waits for
        // getLatestItems to have entries.
        categories.getCategories().subscribe({}, {})
        awaitMain { categories.getLatestItems().orEmpty().isNotEmpty() }
        // Chooses Boxing in the manager itself, so FilterActivity opens with it already selected.
        categories.setSelectedItems(listOf(categories.getLatestItems()!!.first { (it as Category).name == "Boxing" }.id))

        val filter = openFilter(main)
        awaitMain { filter.findViewById<ActionItem>(R.id.aiCategories)?.text == "Boxing" }
        filter.findViewById<View>(R.id.btReset).performClick()
        filter.findViewById<View>(R.id.btConfirm).performClick()

        assertEquals(SearchFragment.resultCodeReloadRemoteDefault, shadowOf(filter).resultCode)
        assertTrue(categories.isDefault())
    }

    private fun openSearch(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.actionSearch).performClick()
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.flMainContent) is SearchFragment }
        return main
    }

    private fun openFilter(main: MainActivity): FilterActivity {
        main.findViewById<View>(R.id.childToolbar).findViewById<View>(R.id.filter).performClick()
        val intent = awaitNextActivity(main)
        // Confirms that the click started FilterActivity before one is built from the intent.
        assertEquals(FilterActivity::class.java.name, intent.component?.className)
        val filter = Robolectric.buildActivity(FilterActivity::class.java, intent).setup().get()
        // A non-empty categories label shows that the stored selection has been read in.
        awaitMain { current(filter) is FilterFragment && filter.findViewById<ActionItem>(R.id.aiCategories)?.text?.isNotEmpty() == true }
        return filter
    }

    private fun returnResult(main: MainActivity, filter: Activity) {
        val started = shadowOf(main).peekNextStartedActivityForResult()
        // Uses the intent MainActivity started with, together with the code and data that
        // FilterActivity set.
        shadowOf(main).receiveResult(started.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
    }

    private fun current(filter: FilterActivity) = filter.supportFragmentManager.findFragmentById(R.id.fragmentHolderMain)

    private fun rowWith(list: RecyclerView?, text: String): View? =
        list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { row -> showsText(row, text) } }
}

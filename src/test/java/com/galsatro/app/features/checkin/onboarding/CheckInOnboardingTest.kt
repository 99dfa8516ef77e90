/*
 * Builds the check-in help screen and drives its ViewPager, waiting on the main looper between
 * steps. It checks that the done button is hidden at first, shows on the last page and finishes
 * the screen when tapped.
 */
package com.galsatro.app.features.checkin.onboarding

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.resetApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The check-in help: its four pages, the done button on the last one, which closes the screen. */
@RunWith(RobolectricTestRunner::class)
class CheckInOnboardingTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun pagesLeadToDone() {
        val help = Robolectric.buildActivity(CheckInOnboardingActivity::class.java).setup().get()
        val pager = help.findViewById<ViewPager>(R.id.viewPager)
        // Waits until the adapter reports four pages and the pager holds page views before reading
        // the button.
        awaitMain { pager.adapter?.count == 4 && pager.childCount > 0 }
        assertEquals(View.GONE, help.findViewById<View>(R.id.btDone).visibility)

        // Index 3 is the fourth and last page. The pager keeps only nearby pages as children, so
        // the wait looks for whichever child shows the last headline.
        pager.currentItem = 3
        awaitMain {
            help.findViewById<View>(R.id.btDone).visibility == View.VISIBLE &&
                (0 until pager.childCount).any { pager.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text == help.getText(R.string.checkin_tutorial_4_headline) }
        }
        // The click must finish the activity synchronously, since isFinishing is read right after
        // with no wait.
        help.findViewById<View>(R.id.btDone).performClick()
        assertTrue(help.isFinishing)
    }
}

/*
 * Queues two coachmarks through CoachmarkManager from a plain host activity. It then builds
 * CoachmarkActivity from the first started intent and hands it the second. Taps on the transparent
 * root move from one message to the next and, after the last, finish the screen.
 */
package com.galsatro.app.features.coachmarks

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import com.galsatro.app.R
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.resetApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Two coachmarks queued at once show one after the other in one translucent CoachmarkActivity. */
@RunWith(RobolectricTestRunner::class)
class CoachmarkTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun queuedCoachmarksShowInOrderInOneScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = GlobalContext.get().get<CoachmarkManager>()
        // Both marks are built from identical arguments except the text resource, which is what
        // the screen's message is compared against.
        val filter = RectangularCoachmark(0f to 600f, 100 to 100, 0f, null, CoachmarkTypes.Search.Filter.textRes)
        val flexible = RectangularCoachmark(0f to 600f, 100 to 100, 0f, null, CoachmarkTypes.Search.FlexibleHours.textRes)
        manager.showCoachmarks(host, listOf(filter))
        manager.showCoachmarks(host, listOf(flexible))
        // The host hands out the started intents latest first.
        val second = awaitNextActivity(host)
        val first = awaitNextActivity(host)

        // singleTop: the second start reaches the running screen through onNewIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, host.packageManager.getActivityInfo(first.component!!, 0).launchMode)
        // newIntent delivers the second intent to the already resumed screen, which then holds
        // both marks.
        val controller = Robolectric.buildActivity(CoachmarkActivity::class.java, first).setup().newIntent(second)
        val screen = controller.get()
        // The activity's theme must report windowIsTranslucent as true, so the host stays visible
        // behind the marks.
        assertTrue(screen.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).getBoolean(0, false))
        fun message() = screen.findViewById<TextView>(R.id.uiCoachMarkMessage).text.toString()

        assertEquals(screen.getString(filter.textRes), message())
        // A tap on the root advances to the queued mark. The second tap, with nothing left,
        // finishes the activity.
        screen.findViewById<View>(R.id.uiTransparentRoot).performClick()
        assertEquals(screen.getString(flexible.textRes), message())
        screen.findViewById<View>(R.id.uiTransparentRoot).performClick()
        assertTrue(screen.isFinishing)
    }
}

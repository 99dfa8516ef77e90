/*
 * Checks that LimitsActivity lists the logged-in member's limits from the server. One test uses a
 * normal start. The other stops the screen before its first load has run, then brings it back.
 */
package com.galsatro.app.features.limits

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.resetApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import java.util.concurrent.Executor

/** The limits screen lists the logged-in member's limits from the server. */
@RunWith(RobolectricTestRunner::class)
class LimitsTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun listsTheMembersLimits() {
        logInMember()
        val limits = Robolectric.buildActivity(LimitsActivity::class.java).setup().get()
        val list = limits.findViewById<RecyclerView>(R.id.limitsRv)
        awaitMain {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.limitTitleTv).text.toString() }
                .containsAll(listOf("Visits per day", "Open reservations"))
        }
    }

    @Test
    fun listsTheLimitsWhenComingBackToALoadCutShort() {
        logInMember()
        // The first load never runs and is cancelled at stop; coming back loads again.
        RxJavaHooks.setOnIOScheduler { Schedulers.from(Executor { }) }
        val controller = Robolectric.buildActivity(LimitsActivity::class.java).setup().pause().stop()
        // Cleared before restart, so the second load runs on the normal IO scheduler.
        RxJavaHooks.setOnIOScheduler(null)
        val list = controller.restart().resume().get().findViewById<RecyclerView>(R.id.limitsRv)
        // Any row is enough here, since the first test checks the titles.
        awaitMain { list.childCount > 0 }
    }
}

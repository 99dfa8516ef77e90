/*
 * Opens RecommendActivity for a logged-in member and polls until the benefit view shows the
 * formatted referrer string.
 */
package com.galsatro.app.features.user

import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.resetApp
import com.galsatro.app.showsText
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecommendTest {

    @After
    fun tearDown() = resetApp()

    /** The member's plan gives 2 free workouts to whoever recommends it. */
    @Test
    fun recommendScreenShowsThePlansBenefit() {
        logInMember()
        val activity = Robolectric.buildActivity(RecommendActivity::class.java).setup().get()
        // The ** markers are stripped because the view is searched for the text without them.
        val benefit = activity.getString(R.string.benefits_referrer_x_workouts, 2).replace("**", "")
        awaitMain { showsText(activity.findViewById(R.id.uiReferrerBenefit), benefit) }
    }
}

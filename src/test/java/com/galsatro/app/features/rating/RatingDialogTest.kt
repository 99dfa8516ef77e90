/*
 * Opens RatingDialogActivity on the member's open feedback from FeedbackManager. It checks what
 * the screen shows before and after stars are chosen, and the measured height of the rating bar.
 * openRatingOfTheOpenFeedback also logs the member in, so it comes first in each test.
 */
package com.galsatro.app.features.rating

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.galsatro.app.R
import com.galsatro.app.awaitFirst
import com.galsatro.app.features.logInMember
import com.galsatro.app.resetApp
import com.galsatro.app.setupProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rating of a finished workout: Submit and the details appear once stars are chosen; the close button shows. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {

    @Before
    fun setUp() = setupProviders()

    @After
    fun tearDown() = resetApp()

    private fun openRatingOfTheOpenFeedback(): RatingDialogActivity {
        logInMember()
        // awaitFirst takes the first emitted feedback; the member must have one open for the
        // screen to be built.
        val feedback = GlobalContext.get().get<FeedbackManager>().getOpenFeedback().awaitFirst()
        val intent = RatingDialogActivity.getStartIntent(RuntimeEnvironment.getApplication(), feedback)
        return Robolectric.buildActivity(RatingDialogActivity::class.java, intent).setup().get()
    }

    @Test
    fun chosenStarsOfferSubmit() {
        val activity = openRatingOfTheOpenFeedback()
        val submit = activity.findViewById<View>(R.id.btnSubmit)
        assertFalse(submit.isShown)
        assertNotNull(activity.findViewById<ImageView>(R.id.ivClose).drawable)

        val stars = activity.findViewById<View>(R.id.ratingBar)
        // A lone ACTION_DOWN one pixel inside the bar's right end is enough to choose stars here;
        // no ACTION_UP follows.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.width - 1f, 1f, 0))
        assertTrue(activity.findViewById<View>(R.id.linearlayoutDetails).isShown)
        assertTrue(submit.isShown && submit.isEnabled)
    }

    /** On a dense screen the stars keep their default size of 15dp. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun starsKeepTheirSizeOnDenseScreens() {
        val activity = openRatingOfTheOpenFeedback()
        val stars = activity.findViewById<View>(R.id.ratingBar)
        // At xhdpi the density is 2, so 15dp gives an expected height of 30 px.
        assertEquals((15 * activity.resources.displayMetrics.density).toInt(), stars.measuredHeight)
    }
}

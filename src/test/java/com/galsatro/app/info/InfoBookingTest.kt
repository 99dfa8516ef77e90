/*
 * Logs the seeded member in by calling the network manager, Parse and the app's managers directly,
 * then picks a bookable class three days ahead from the search. InfoActivity is driven for an
 * activity, its partner and a category. The booking test books from the info page and finds the
 * booking in the main screen's workouts. It then cancels from the same info page and expects the
 * cancelled status after the main screen is paused and resumed. awaitConfirming accepts any prompt
 * shown along the way.
 */
package com.galsatro.app.info

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.awaitFirst
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.data.Enums
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.info.elements.InfoDetailsTitle
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.features.search.SearchManager
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.workouts.adapter.WorkoutsAdapter
import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.http.ObjectModelUserInfo
import com.galsatro.app.net.BaseNetworkManager
import com.galsatro.app.resetApp
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.PreferencesManager
import com.parse.ParseUser
import com.galsatro.app.setupProviders
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The info screen of an activity, partner and category, and booking and cancelling from it. */
@RunWith(RobolectricTestRunner::class)
class InfoBookingTest {

    @Before
    fun setUp() = setupProviders()

    @After
    fun tearDown() = resetApp()

    /**
     * These are getters, not stored values, so each access reads the Koin context and application
     * of the current test.
     */
    private val koin get() = GlobalContext.get()
    private val context get() = RuntimeEnvironment.getApplication()

    /** Logs the seeded member in as LoginFragment does. */
    private fun logIn() {
        // A device has an id, which the installation tracking that follows a login sends.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val info = ObjectModelUserInfo().apply { setEmail("member@galsatro.local"); setPassword("member123".toCharArray()) }
        // loginUser is blocked on for its first emission, and that login response supplies the
        // session token.
        val token = koin.get<BaseNetworkManager>().loginUser(info).toBlocking().first().sessionToken
        // become makes the token's user the current Parse user. Its token is then stored in
        // preferences, and the user is loaded into UserManager in that order.
        val user = ParseUser.become(token)
        koin.get<PreferencesManager>().setSessionToken(user.sessionToken)
        koin.get<UserManager>().loadUser(user, true)
    }

    /** A class three days ahead, not yet booked by the member, from the app's search, as the search list passes it on. */
    private fun searchedClass(): Activity {
        // Setting both offsets to 3 confines the search to the single day three days from now.
        koin.get<FilterManager>().apply { startDayOffset = 3; endDayOffset = 3 }
        val found = koin.get<SearchManager>().query(ActivityType.COURSE).awaitFirst().activities
                .filterIsInstance<Activity>()
                .first { it.activityDate != null && it.bookingId == null && it.reservationTypes?.contains("dropin") == true }
        // The date's nested activity is cleared before the object goes into the start intent.
        found.activityDate?.activity = null
        return found
    }

    private fun openInfo(intent: android.content.Intent) = Robolectric.buildActivity(InfoActivity::class.java, intent).setup()

    /** The shown date's booking has been read from the server. */
    private fun InfoActivity.awaitBookingLoaded() = awaitMain { findViewById<View>(R.id.progressBar).visibility == View.GONE }

    private fun InfoActivity.actionText() = findViewById<TextView>(R.id.btnActionApply).text.toString()

    /** Confirms the prompts that the flow shows until [done] holds. */
    private fun awaitConfirming(done: () -> Boolean) = awaitMain {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        done()
    }

    private fun bookingsShown(main: MainActivity): List<Booking> =
            (main.findViewById<RecyclerView>(R.id.workoutsRecyclerView)?.adapter as? WorkoutsAdapter)?.items?.filterIsInstance<Booking>() ?: emptyList()

    @Test
    fun activityFromSearchShowsItsDetailsAndOpensItsPartner() {
        logIn()
        val activity = searchedClass()
        val info = openInfo(InfoActivity.getStartIntent(context, activity)).get()

        val title = info.findViewById<InfoDetailsTitle>(R.id.infoDetailsTitle).findViewById<TextView>(R.id.tvTitle)
        assertEquals(activity.name, title.text.toString())
        info.awaitBookingLoaded()
        // Once loaded, an unbooked class offers the book-now action.
        assertEquals(info.getString(R.string.activity_book_now), info.actionText())

        info.findViewById<View>(R.id.infoDetailsActionPartner).performClick()
        // The partner tap starts another InfoActivity, which is built from that started intent.
        val partnerPage = openInfo(awaitNextActivity(info)).get()
        // The wait needs more than one item, not just a non-empty adapter, before the title is
        // checked.
        awaitMain { (partnerPage.findViewById<RecyclerView>(R.id.rvActivities).adapter?.itemCount ?: 0) > 1 }
        assertEquals(activity.partner?.name, partnerPage.findViewById<TextView>(R.id.tvDescriptionTitle).text.toString())
    }

    @Test
    fun bookingShowsInMyWorkoutsAndCancellingShowsItCancelled() {
        logIn()
        val activity = searchedClass()
        val info = openInfo(InfoActivity.getStartIntent(context, activity)).get()
        info.awaitBookingLoaded()
        assertEquals(info.getString(R.string.activity_book_now), info.actionText())

        info.findViewById<View>(R.id.btnActionApply).performClick()
        // The booking counts as done when the button text flips to the cancel-booking label.
        awaitConfirming { info.actionText() == info.getString(R.string.activity_cancel_booking) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.actionWorkouts).performClick()
        lateinit var booked: Booking
        // The booking is matched by its activity date's objectId, since the booking's own id is
        // only learned here.
        awaitMain { bookingsShown(main.get()).firstOrNull { it.activityDate?.objectId == activity.activityDate?.objectId }?.also { booked = it } != null }
        assertEquals(Enums.BookingStatus.STATUS_SCHEDULED, booked.statusEnum())

        info.findViewById<View>(R.id.btnActionApply).performClick()
        awaitConfirming { info.actionText() == info.getString(R.string.activity_book_now) }

        // After cancelling, the main screen is paused and resumed, and the same booking id must
        // show with the canceled status.
        main.pause().resume()
        awaitMain { bookingsShown(main.get()).any { it.objectId == booked.objectId && it.statusEnum() == Enums.BookingStatus.STATUS_CANCELED } }
    }

    /** Picasso draws the cover through the provider that the start installs. */
    @Test
    fun infoPageShowsItsCoverImage() {
        logIn()
        val info = openInfo(InfoActivity.getStartIntent(context, searchedClass())).get()
        // Waits until the cover view holds a BitmapDrawable.
        awaitMain { info.findViewById<ImageView>(R.id.ivCoverImage).drawable is BitmapDrawable }
        // No dialog may be showing once the cover has loaded.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun categoryPageListsItsActivities() {
        logIn()
        // The yoga category is found by slug, and first throws if it is absent.
        val yoga = koin.get<CategoriesManager>().getCategories().awaitFirst().first { it.slug == "yoga" }
        val page = openInfo(InfoActivity.getStartIntent(context, yoga)).get()

        assertEquals(yoga.name, page.findViewById<TextView>(R.id.tvDescriptionTitle).text.toString())
        awaitMain { (page.findViewById<RecyclerView>(R.id.rvInnerCategory).adapter?.itemCount ?: 0) > 1 }
    }
}

/*
 * Drives the favourite toggle from end to end. A logged-in member opens a partner that is not yet
 * a favourite in InfoActivity, and toggleFavourite clicks the button, then polls the server
 * through serverFavourite until its answer matches. A freshly built FavoriteActivity is polled
 * until a row shows the partner's name. The partner is then toggled back.
 */
package com.galsatro.app.features.favorites

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.awaitFirst
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.search.FavoriteActivity
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.net.api.ActivityApi
import com.galsatro.app.resetApp
import com.galsatro.app.setupProviders
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The info screen's favourite button stores a partner as favourite, and FavoriteActivity lists it. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @Before
    fun setUp() = setupProviders()

    @After
    fun tearDown() = resetApp()

    /**
     * Resolved on each access rather than stored, so it reaches the Koin context that
     * setupProviders started for the running test.
     */
    private val koin get() = GlobalContext.get()

    /** The partners the server counts among the member's favourites, as FavoritesManager asks for them. */
    private fun serverFavourite(partner: Partner) = koin.get<ActivityApi>()
            .searchPartners(mapOf("partners" to partner.objectId, "favourites" to "true")).awaitFirst().data
            .any { it.objectId == partner.objectId }

    /**
     * Waits until the button is visible before clicking, then polls the server until it reports
     * [favourite], so the caller goes on only once the change is stored.
     */
    private fun InfoActivity.toggleFavourite(favourite: Boolean, partner: Partner) {
        awaitMain { findViewById<View>(R.id.fabFavorite).visibility == View.VISIBLE }
        findViewById<View>(R.id.fabFavorite).performClick()
        awaitMain { serverFavourite(partner) == favourite }
    }

    @Test
    fun favouritePartnerIsListed() {
        // Gives the Robolectric device an ANDROID_ID before the member logs in.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        logInMember()
        // Takes the first partner whose flag is false or null, so the toggle to true is a real
        // change on the server.
        val partner = koin.get<ActivityApi>().searchPartners(mapOf()).awaitFirst().data
                .first { it.favourite != true }
        val info = Robolectric.buildActivity(InfoActivity::class.java,
                InfoActivity.getStartIntent(RuntimeEnvironment.getApplication(), partner)).setup().get()
        info.toggleFavourite(true, partner)

        val list = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        // Only laid-out rows are children of the RecyclerView, so the partner must be among the
        // rows on screen.
        awaitMain {
            val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
            (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.tvPartnerTitle)?.text?.toString() == partner.name }
        }

        // Puts the server state back, so a later run again finds the partner not favourited.
        info.toggleFavourite(false, partner)
    }
}

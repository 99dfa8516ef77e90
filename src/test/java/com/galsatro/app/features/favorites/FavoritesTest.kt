package com.galsatro.app.features.favorites

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.feed.FeedManager
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.search.FavoriteActivity
import com.galsatro.app.resetApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The info screen's favourite button stores a partner as favourite, and FavoriteActivity lists it. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun favouritePartnerIsListed() {
        logInMember()
        val koin = GlobalContext.get()
        val favorites = koin.get<FavoritesManager>()
        val partner = koin.get<FeedManager>().getFeedItems().toBlocking().first().mapNotNull { it.activity?.partner }.first()
        if (favorites.getFavoritePartnersSubject().toBlocking().first().contains(partner.objectId)) {
            favorites.removeFavoritePartner(partner.objectId)
            awaitMain { favorites.getFavoritePartners().toBlocking().first().orEmpty().none { it.objectId == partner.objectId } }
        }

        val info = Robolectric.buildActivity(InfoActivity::class.java,
            InfoActivity.getStartIntent(RuntimeEnvironment.getApplication(), partner)).setup().get()
        awaitMain { info.findViewById<View>(R.id.fabFavorite).visibility == View.VISIBLE }
        info.findViewById<View>(R.id.fabFavorite).performClick()
        awaitMain { favorites.getFavoritePartners().toBlocking().first().orEmpty().any { it.objectId == partner.objectId } }

        val list = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        awaitMain { showsText(list.window.decorView, partner.name!!) }
    }

    private fun showsText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { showsText(view.getChildAt(it), text) }
        else -> false
    }
}

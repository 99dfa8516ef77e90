package com.galsatro.app.features.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.resetApp
import com.galsatro.app.utils.extensions.getItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The feed: a clap on a dashboard card reaches the server. A phone-sized screen: on Robolectric's
 * default 470dp the dashboard's header leaves the feed list no height.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class FeedTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun clapIsStoredOnTheServer() {
        logInMember()
        val feedManager = GlobalContext.get().get<FeedManager>()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var card: View? = null
        lateinit var list: RecyclerView
        awaitMain {
            list = main.findViewById(R.id.recyclerView) ?: return@awaitMain false
            card = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.btClaps) != null }
            card != null
        }
        val item = list.getItem(list.getChildAdapterPosition(card!!)) as FeedItem
        val clapped = item.hasClapped()

        card!!.findViewById<View>(R.id.btClaps).performClick()
        awaitMain { feedManager.getFeedItem(item.objectId).toBlocking().first().hasClapped() != clapped }
        assertEquals(!clapped, item.hasClapped())
    }
}

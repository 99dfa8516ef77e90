/*
 * Tests the dashboard feed of MainActivity against the server. Each test logs a member in, builds
 * MainActivity, and waits through firstCard until the list holds a card with a given view. The
 * card's adapter position leads back to its FeedItem, which is compared with the shown text or,
 * through FeedManager, with the stored state. cards sees only the rows laid out now, so tests
 * scroll to a position before looking for a card of a given kind.
 */
package com.galsatro.app.features.feed

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.resetApp
import com.galsatro.app.showsText
import com.galsatro.app.utils.extensions.getItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.galsatro.app.features.feed.news.NewsCard
import com.galsatro.app.features.feed.referral.ReferralCard
import com.galsatro.app.features.feed.survey.SurveyCard
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.features.feed.details.FeedDetailsActivity
import com.galsatro.app.setupProviders
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The feed: a community card names its top participant; a clap on a dashboard card reaches the server. A phone-sized screen: on Robolectric's
 * default 470dp the dashboard's header leaves the feed list no height.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class FeedTest {

    @Before
    fun setUp() = setupProviders()

    @After
    fun tearDown() = resetApp()

    private val feedManager get() = GlobalContext.get().get<FeedManager>()

    /** The dashboard's list and its first card holding [viewId] (a community card), once the feed has loaded. */
    private fun firstCard(main: MainActivity, viewId: Int = R.id.btClaps): Pair<RecyclerView, View> {
        var card: View? = null
        lateinit var list: RecyclerView
        awaitMain {
            // While the dashboard has no list yet, the lookup returns false and the poll tries
            // again; lateinit list is read only after the poll has succeeded.
            list = main.findViewById(R.id.recyclerView) ?: return@awaitMain false
            // Only the rows laid out at this moment are searched, so a matching card further down
            // is not found.
            card = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(viewId) != null }
            card != null
        }
        return list to card!!
    }

    /** The card's own label, not the one inside its ParticipantsView, carries the top participant's name. */
    @Test
    fun communityCardShowsItsTopParticipant() {
        logInMember()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (list, card) = firstCard(main, R.id.participantsView)
        // getChildAdapterPosition turns the view back into its position, so getItem yields the
        // FeedItem bound to it.
        val item = list.getItem(list.getChildAdapterPosition(card)) as FeedItem
        val label = card.findViewById<android.widget.TextView>(R.id.tvParticipants)
        assertEquals(item.topParticipant, label.text.toString())
        // isShown also requires every ancestor to be visible, so a label with the right text
        // inside a hidden parent fails.
        assertTrue(label.text.isNotEmpty() && label.isShown)
    }

    @Test
    fun clapIsStoredOnTheServer() {
        logInMember()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (list, card) = firstCard(main)
        val item = list.getItem(list.getChildAdapterPosition(card)) as FeedItem
        // Recorded before the click, so the test holds whichever way the clap toggles.
        val clapped = item.hasClapped()

        card.findViewById<View>(R.id.btClaps).performClick()
        // Fetches the item anew from FeedManager on each poll and waits until its clap state
        // differs from the state before the click.
        awaitMain { feedManager.getFeedItem(item.objectId).toBlocking().first().hasClapped() != clapped }
        // The FeedItem bound to the card must have changed too, not only the copy read from the
        // server.
        assertEquals(!clapped, item.hasClapped())
    }

    @Test
    fun commentIsShownAndStored() {
        logInMember()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (list, card) = firstCard(main)
        val item = list.getItem(list.getChildAdapterPosition(card)) as FeedItem
        card.findViewById<View>(R.id.btComments).performClick()
        // The click only records an intent; the details screen is built from it here.
        val details = Robolectric.buildActivity(FeedDetailsActivity::class.java, awaitNextActivity(main)).setup().get()
        lateinit var field: EditText
        awaitMain { details.findViewById<EditText>(R.id.etComment)?.also { field = it } != null }

        // The timestamp makes the text unique, so a comment left by an earlier run is not matched.
        val text = "Great class! " + System.currentTimeMillis()
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitMain { field.text.isEmpty() && field.isEnabled }
        val comments = details.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { (0 until comments.childCount).any { showsText(comments.getChildAt(it), text) } }

        var stored: com.galsatro.app.models.data.feed.FeedComment? = null
        // The comment is found on the server by its unique text, so that its objectId can be
        // passed on.
        feedManager.getFeedItemComments(item.objectId).subscribe { all -> stored = all.firstOrNull { it.text == text } }
        awaitMain { stored != null }
        var deleted = false
        // deleted becomes true on the first emission, and the poll below waits for it so the call
        // has ended before tearDown resets the app.
        feedManager.reactToComment(stored!!.objectId, true).subscribe { deleted = true }
        awaitMain { deleted }
    }

    @Test
    fun dashboardShowsSurveyAndReferralCards() {
        logInMember()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (list, _) = firstCard(main)
        // Maps every adapter position, not just the laid-out rows, so survey and referral items
        // are found off screen too; as? turns entries that are not FeedItems into null.
        val items = (0 until list.adapter!!.itemCount).map { list.getItem(it) as? FeedItem }
        // Scrolling lays the card out so that cards can find it.
        list.scrollToPosition(items.indexOfFirst { it?.isSurvey == true })
        awaitMain { cards(list).any { it is SurveyCard && it.findViewById<TextView>(R.id.tvSurveyTitle).text.isNotEmpty() } }
        list.scrollToPosition(items.indexOfFirst { it?.isReferral == true })
        // The ** markers are stripped because the card is searched for the text without them.
        val benefit = main.getString(R.string.benefits_referrer_x_workouts, 2).replace("**", "")
        awaitMain { cards(list).any { it is ReferralCard && showsText(it, "MARIA1") && showsText(it, benefit) } }
    }

    /** A tap on a news card without a link opens no (blank) web page. */
    @Test
    fun linklessNewsCardOpensNothing() {
        logInMember()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (list, _) = firstCard(main)
        // A news item counts as linkless when its url is null, empty or blank.
        val linkless = { item: FeedItem? -> item?.isNews == true && item.url.isNullOrBlank() }
        list.scrollToPosition((0 until list.adapter!!.itemCount).indexOfFirst { linkless(list.getItem(it) as? FeedItem) })
        var card: View? = null
        awaitMain { card = cards(list).firstOrNull { it is NewsCard && linkless(list.getItem(list.getChildAdapterPosition(it)) as? FeedItem) }; card != null }
        shadowOf(main).clearNextStartedActivities()
        card!!.performClick()
        // Runs the pending main-looper tasks, so a start posted by the click would already be
        // recorded when it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    private fun cards(list: RecyclerView) = (0 until list.childCount).map(list::getChildAt)
}

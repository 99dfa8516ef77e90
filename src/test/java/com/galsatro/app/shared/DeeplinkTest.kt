/*
 * Checks that outside links reach an activity's details screen. Each test logs a member in, picks
 * a dated class from a course search, then opens either a deeplink built from its objectId or the
 * short link sent by the details screen's share button. openLink resolves a browsable VIEW intent
 * through the package manager, starts the matched activity, and builds InfoActivity from the
 * intent that activity starts. awaitTitle then waits for the details title to equal the class
 * name.
 */
package com.galsatro.app.shared

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.galsatro.app.BuildConfig
import com.galsatro.app.R
import com.galsatro.app.awaitFirst
import com.galsatro.app.awaitMain
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.features.info.InfoActivity
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.search.SearchManager
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.features.search.page.ActivityType
import com.galsatro.app.resetApp
import com.galsatro.app.setupProviders
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galsatro.app.models.data.activities.Activity as GymActivity

/** Links from outside: the manifest's VIEW filter hands them to the app, DeeplinkManager opens the activity's details. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {

    @Before
    fun setUp() = setupProviders()

    @After
    fun tearDown() = resetApp()

    private val context get() = RuntimeEnvironment.getApplication()

    /** A class of tomorrow from the app's search, as the search list passes it on. */
    private fun searchedClass(): GymActivity {
        GlobalContext.get().get<FilterManager>().apply { startDayOffset = 1; endDayOffset = 1 }
        // first fails the test with NoSuchElementException when no found activity has an
        // activityDate; clearing activityDate.activity drops the date's link back to its activity.
        return GlobalContext.get().get<SearchManager>().query(ActivityType.COURSE).awaitFirst().activities
                .filterIsInstance<GymActivity>().first { it.activityDate != null }.also { it.activityDate?.activity = null }
    }

    /** Opens [link] as a browser does (the activity the manifest resolves it to), then the details it starts. */
    private fun openLink(link: String): InfoActivity {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = context.packageManager.resolveActivity(view, 0)!!.activityInfo
        // The cast is unchecked because the class comes from the manifest by name; setClassName
        // makes the intent explicit, so the built activity receives the link.
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(target.name) as Class<Activity>, view.setClassName(target.packageName, target.name)).setup().get()
        var details: Intent? = null
        // Robolectric's nextStartedActivity removes each intent it returns, so intents for other
        // activities are passed over until one for InfoActivity is captured and the check turns
        // true.
        awaitMain { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == InfoActivity::class.java.name }?.let { details = it }; details != null }
        // Robolectric only records started intents, so the captured one is used to build the
        // details activity by hand.
        return Robolectric.buildActivity(InfoActivity::class.java, details).setup().get()
    }

    private fun InfoActivity.awaitTitle(title: String?) =
            awaitMain { findViewById<View>(R.id.infoDetailsTitle).findViewById<TextView>(R.id.tvTitle).text.toString() == title }

    @Test
    fun activityLinkOpensItsDetails() {
        logInMember()
        val activity = searchedClass()
        openLink("${BuildConfig.DEEPLINK_URL}at/de/activity/${activity.objectId}").awaitTitle(activity.name)
    }

    @Test
    fun sharedShortLinkOpensTheSameDetails() {
        logInMember()
        val activity = searchedClass()
        val info = Robolectric.buildActivity(InfoActivity::class.java, InfoActivity.getStartIntent(context, activity)).setup().get()
        info.awaitTitle(activity.name)
        info.findViewById<View>(R.id.fabShare).performClick()
        // The share click's intent carries the send intent under EXTRA_INTENT, as a chooser does;
        // that intent's EXTRA_TEXT is the link checked below.
        val shared = awaitNextActivity(info).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith(BuildConfig.SHARE_URL))

        openLink(shared).awaitTitle(activity.name)
    }
}

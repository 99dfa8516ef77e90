/*
 * Creates a pause through MembershipManager, then opens the settings screen's membership
 * management with the membership's allowed actions. The first test checks the action buttons and
 * the pause form; the second checks the delete flow. Both delete pauses in a finally block. The
 * first removes only the action ids that were not there before, while the second removes every
 * listed action.
 */
package com.galsatro.app.features.user.settings.membership

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.awaitFirst
import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.user.settings.ProfileSettingsActivity
import com.galsatro.app.models.data.membership.PauseRequestModel
import com.galsatro.app.resetApp
import com.galsatro.app.shared.MembershipManager
import com.galsatro.app.utils.extensions.apiFormat
import com.galsatro.app.utils.extensions.defaultFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

/** Managing the membership with a pause listed: the action buttons stay, and the pause form shows its terms, starts the day after the billing period and opens its titled date dialog; deleting the pause empties the list. */
@RunWith(RobolectricTestRunner::class)
class MembershipActionTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun memberWithAPauseStillSeesCreatePauseAndChoosePlan() {
        logInMember()
        val membership = GlobalContext.get().get<MembershipManager>()
        // These action ids, taken before the pause is created, let the cleanup delete only what
        // this test added.
        val before = membership.getMembershipActions().awaitFirst().membershipActions.map { it.actionId }
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. The pause then runs from 30 to
        // 60 days ahead, both dates in apiFormat.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        membership.createPause(PauseRequestModel("pause_product", Date(now + 30 * day).apiFormat(), Date(now + 60 * day).apiFormat(), "")).awaitFirst()
        try {
            val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
            // Calls the click handler directly with the allowed actions, minus null entries,
            // instead of tapping through the membership menu.
            activity.onMembershipManageItemClick(membership.getMembershipInfo().awaitFirst().membershipAllowedActions.filterNotNull())
            awaitMain { (activity.findViewById<RecyclerView>(R.id.rvMembershipActions)?.childCount ?: 0) > 0 }
            assertTrue(activity.findViewById<View>(R.id.btnCreatePause).isShown)
            assertTrue(activity.findViewById<View>(R.id.btnChooseProduct).isShown)

            activity.findViewById<View>(R.id.btnCreatePause).performClick()
            lateinit var terms: TextView
            awaitMain { activity.findViewById<TextView>(R.id.tvTerms)?.also { terms = it }?.text?.isNotEmpty() == true }
            assertEquals("I accept the pause terms.", terms.text.toString())
            // The member's billing day is the 1st: the period ends on the month's last day, so the pause starts on the next 1st.
            val next = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }.time
            assertEquals(next.defaultFormat(activity), activity.findViewById<TextView>(R.id.tvPauseStartDate).text.toString())

            activity.findViewById<View>(R.id.layoutStartAfterPause).performClick()
            // The tap opens a dialog, which is the latest one; its title view must show the
            // select-date title.
            val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle)
            assertEquals(activity.getString(R.string.dialog_title_select_date), title.text.toString())
        } finally {
            // Runs even when the test failed. actionId!! expects every listed action to have an
            // id, and each deletion is awaited before the next.
            membership.getMembershipActions().awaitFirst().membershipActions
                .filter { it.actionId !in before }
                .forEach { membership.deletePause(it.actionId!!).awaitFirst() }
        }
    }

    @Test
    fun deletingTheOnlyPauseEmptiesTheList() {
        logInMember()
        val membership = GlobalContext.get().get<MembershipManager>()
        val now = System.currentTimeMillis()
        // 86400000L is one day in milliseconds, so the pause window is the same 30 to 60 days as
        // in the other test.
        membership.createPause(PauseRequestModel("pause_product", Date(now + 30 * 86400000L).apiFormat(), Date(now + 60 * 86400000L).apiFormat(), "")).awaitFirst()
        try {
            val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
            activity.onMembershipManageItemClick(membership.getMembershipInfo().awaitFirst().membershipAllowedActions.filterNotNull())
            val list = { activity.findViewById<RecyclerView>(R.id.rvMembershipActions) }
            awaitMain { (list()?.childCount ?: 0) > 0 }

            // Taps the action button of the first row, then confirms the dialog that follows with
            // its positive button.
            list().getChildAt(0).findViewById<View>(R.id.btnAction).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            awaitMain { activity.findViewById<View>(R.id.layoutEmpty).isShown }
            // A shown empty layout alone is not enough; the adapter must also hold zero items.
            assertEquals(0, list().adapter!!.itemCount)
        } finally {
            // Deletes every remaining action. If the deletion in the test succeeded, the list is
            // already empty and this does nothing.
            membership.getMembershipActions().awaitFirst().membershipActions.forEach { membership.deletePause(it.actionId!!).awaitFirst() }
        }
    }
}

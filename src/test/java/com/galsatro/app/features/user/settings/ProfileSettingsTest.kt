package com.galsatro.app.features.user.settings

import android.view.View
import android.widget.ExpandableListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.models.data.country.Region
import com.galsatro.app.resetApp
import com.galsatro.app.showsText
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun profileShowsTheMembersName() {
        logInMember()
        val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        awaitMain { activity.findViewById<TextView>(R.id.tvUserName)?.text?.isNotEmpty() == true }
        assertEquals("Maria", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("M-1001", activity.findViewById<TextView>(R.id.tvMembershipID).text.toString())
    }

    @Test
    fun pickedRegionComesBackFromTheServer() {
        logInMember()
        val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.aiChangeRegion).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<ExpandableListView>(R.id.expandableListView)
        awaitMain { (list.expandableListAdapter?.groupCount ?: 0) > 0 }
        val adapter = list.expandableListAdapter
        // not the region stored by an earlier run, so that the answer shows this pick
        val wanted = if (ParseUser.getCurrentUser().getString("region") == "vienna") "graz" else "vienna"
        val (group, child) = (0 until adapter.groupCount).flatMap { g -> (0 until adapter.getChildrenCount(g)).map { g to it } }
            .first { (adapter.getChild(it.first, it.second) as Region).slug == wanted }
        adapter.getChildView(group, child, false, null, list).findViewById<RadioButton>(R.id.radioButton).isChecked = true
        dialog.findViewById<View>(R.id.btnOk).performClick()
        awaitMain { !dialog.isShowing }
        assertEquals(wanted, ParseUser.getCurrentUser().fetch().getString("region"))
    }

    @Test
    fun activeMemberReachesPaymentInfoAndInvoices() {
        logInMember()
        val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.aiMembership).performClick()
        val payment = activity.getString(R.string.profile_payment)
        var row: View? = null
        awaitMain {
            val rows = activity.findViewById<RecyclerView>(R.id.rvMembership) ?: return@awaitMain false
            row = (0 until rows.childCount).map(rows::getChildAt).firstOrNull { showsText(it, payment) }
            row != null
        }
        row!!.performClick()
        awaitMain { (activity.findViewById<RecyclerView>(R.id.rvInvoice)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvInvoice).adapter!!.itemCount)
        assertTrue(activity.findViewById<View>(R.id.btnUpdatePaymentInfo).isShown)
    }
}

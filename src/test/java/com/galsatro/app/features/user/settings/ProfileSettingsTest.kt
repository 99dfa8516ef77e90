/*
 * Runs the profile settings screen for a logged-in member against the server. It covers the shown
 * name and membership ID, the invoice list and its PDF download, the empty-invoice message, photo
 * picking through cropping to upload, first-name editing, region choice, and back on the edit
 * screen. setupProviders runs before each test and resetApp after it. Tests that change the member
 * on the server undo it in a finally block, so the next run starts from the same data. imageRows
 * and profileImageUrl query Parse directly, so upload checks read what the server stored rather
 * than the app's cached user.
 */
package com.galsatro.app.features.user.settings

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.dropin.DropIn
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.features.country.CountryAdapter
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.shared.elements.ActionItem
import com.galsatro.app.features.shared.elements.TextInput
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.user.profile.EditProfileActivity
import com.galsatro.app.resetApp
import com.galsatro.app.setupProviders
import com.galsatro.app.showsText
import com.galsatro.app.viewWithText
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    @Before
    fun setUp() = setupProviders()

    @After
    fun tearDown() = resetApp()

    /**
     * Login comes before the activity is built, so setup already finds the member. The
     * empty-invoice test repeats these two steps with its own login instead.
     */
    private fun openSettings(): ProfileSettingsActivity {
        logInMember()
        return Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
    }

    @Test
    fun profileShowsTheMembersName() {
        val activity = openSettings()
        // The name fills in after setup, so the test waits for non-empty text. "Maria" and
        // "M-1001" are the default member's values as the server returns them.
        awaitMain { activity.findViewById<TextView>(R.id.tvUserName)?.text?.isNotEmpty() == true }
        assertEquals("Maria", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("M-1001", activity.findViewById<TextView>(R.id.tvMembershipID).text.toString())
    }

    /** Membership -> Payment: the invoice list. */
    private fun openInvoices(activity: ProfileSettingsActivity) {
        activity.findViewById<View>(R.id.aiMembership).performClick()
        val payment = activity.getString(R.string.profile_payment)
        // row is assigned inside the lambda so the found view survives the wait. The lambda
        // returns false while the RecyclerView is not there yet, so a missing list keeps polling
        // instead of throwing.
        var row: View? = null
        awaitMain {
            val rows = activity.findViewById<RecyclerView>(R.id.rvMembership) ?: return@awaitMain false
            // The Payment row is matched by its shown text, not its position, so a reordered
            // membership menu still finds it.
            row = (0 until rows.childCount).map(rows::getChildAt).firstOrNull { showsText(it, payment) }
            row != null
        }
        row!!.performClick()
    }

    @Test
    fun activeMemberReachesPaymentInfoAndInvoices() {
        // The storage permission is granted before the screen opens, ahead of the invoice tap
        // further down that ends in a DownloadManager request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openSettings()
        openInvoices(activity)
        awaitMain { (activity.findViewById<RecyclerView>(R.id.rvInvoice)?.adapter?.itemCount ?: 0) > 0 }
        // The wait above only needs a non-empty adapter; this pins the default member's invoice
        // count to exactly three.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvInvoice).adapter!!.itemCount)
        assertEquals(activity.getString(R.string.invoice_header), activity.findViewById<TextView>(R.id.tvHeader).text.toString())
        // a tap downloads the invoice's PDF, which the server gives out only for the invoice's security code
        val invoices = activity.findViewById<RecyclerView>(R.id.rvInvoice)
        awaitMain { invoices.childCount > 0 }
        invoices.getChildAt(0).performClick()
        // The first queued DownloadManager request is read back through two shadows. Its URI is
        // then fetched directly, so the check covers what the server actually returns.
        val url = shadowOf(shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(0)).uri.toString()
        val pdf = URL(url).openConnection() as HttpURLConnection
        assertEquals("application/pdf", pdf.contentType)
        assertTrue(pdf.inputStream.readBytes().decodeToString().startsWith("%PDF-"))
        // The regex replaces the last path segment before "/pdf" with a fixed sixteen-character
        // code and expects 404. For example, ".../inv/42/a1b2c3/pdf" becomes
        // ".../inv/42/0000000000000000/pdf".
        assertEquals(404, (URL(url.replace(Regex("/[^/]+/pdf$"), "/0000000000000000/pdf")).openConnection() as HttpURLConnection).responseCode)

        // the update button lies inside the window and starts the payment-data change (Drop-in, unpaid)
        val button = activity.findViewById<View>(R.id.btnUpdatePaymentInfo)
        // getLocationInWindow fills [x, y], and y plus height must not pass the decor view's
        // height. For example, y=1700 with height 120 in a 1920 window passes, while y=1850 fails.
        val location = IntArray(2).also(button::getLocationInWindow)
        assertTrue(button.isShown && location[1] + button.height <= activity.window.decorView.height)
        button.performClick()
        val change = activity.getString(R.string.change_payment_alert_title)
        // The dialog is matched by its title text, and takeIf skips a latest dialog that is
        // already dismissed.
        awaitMain { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == change }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The intent started after the positive button is read as a Drop-in result; with no
        // payment made it must read "CANCELED".
        assertEquals("CANCELED", DropIn.getDropInResultFromIntent(awaitNextActivity(activity)))
    }

    /** A member without invoices gets the empty-list message instead of the list. */
    @Test
    fun memberWithoutInvoicesSeesTheEmptyMessage() {
        // This member has no invoices. The test logs her in directly, because openSettings would
        // log in the default member.
        logInMember("lena@galsatro.local", "lena1234")
        val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        openInvoices(activity)
        // Waits for the empty layout to be shown, then checks that the invoice_empty text appears
        // inside it.
        awaitMain { activity.findViewById<View>(R.id.layoutEmpty)?.isShown == true }
        assertTrue(showsText(activity.findViewById(R.id.layoutEmpty), activity.getString(R.string.invoice_empty)))
    }

    /** The picked picture reaches the settings fragment: the crop screen opens and its result is uploaded (an ImageFile row, the member's profile image on the server). */
    @Test
    fun pickedPhotoIsCroppedAndUploaded() {
        // Both permissions are granted up front; the test then expects the avatar tap to start an
        // activity for result directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = openSettings()
        val user = GlobalContext.get().get<UserManager>().user!!
        // The row count before the upload lets the later check demand a new row, not just any
        // existing one.
        val before = imageRows().size
        // Writes a 40x30 RGB PNG into the app's cache dir, which is handed back below as the
        // picked image via a file URI.
        val picture = File(activity.cacheDir, "picked.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }

        activity.findViewById<View>(R.id.civUserImage).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        // The pick result is fed back by hand with the file URI. The screen must answer by
        // starting the crop screen, whose intent is read next.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, crop.component?.className)

        // The crop screen is really built from the crop intent and its OK button pressed. Its real
        // result code and output intent are then relayed back to the settings screen.
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        viewWithText(cropScreen.window.decorView, cropScreen.getString(android.R.string.ok))!!.performClick()
        shadowOf(activity).receiveResult(crop, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)

        try {
            // The 30-second timeout leaves room for the upload to reach the server.
            // orderByDescending("createdAt") puts the newest row at index 0, and its url must
            // equal the one on the member's _User record.
            awaitMain(30000) { imageRows().let { it.size > before && it[0].getString("url") == profileImageUrl(user.objectId) } }
            // and the app's copy of the member, reloaded after the upload, holds the new image
            awaitMain { user.userImage == profileImageUrl(user.objectId) }
        } finally {
            // Cleanup deletes every ImageFile row of the member, not only the new one. It also
            // removes imageFile from the freshly fetched user, so the removal applies to the
            // server's current copy.
            imageRows().forEach { it.delete() }
            user.apply { fetch(); remove("imageFile") }.save()
        }
    }

    /** A first name saved on the edit screen shows on the open settings screen. */
    @Test
    fun savedFirstNameShowsOnSettings() {
        val activity = openSettings()
        val user = GlobalContext.get().get<UserManager>().user!!
        val old = user.firstName
        activity.findViewById<View>(R.id.btnEdit).performClick()
        // The intent the settings screen started for a result is used to build EditProfileActivity
        // by hand, in place of a real launch.
        val editIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, editIntent).setup().get()
        val nameInput = edit.findViewById<TextInput>(R.id.tiFirstName)
        // Typing only after the loaded name appears keeps a late load from overwriting "Mia".
        awaitMain { nameInput.text == old }
        // the layout names no input type, and the keyboard must still type into the field
        assertTrue(nameInput.getEditText()!!.onCheckIsTextEditor())

        nameInput.text = "Mia"
        try {
            edit.findViewById<View>(R.id.btSaveData).performClick()
            awaitMain { edit.isFinishing }
            // The edit screen's result code and intent are passed back manually; the next
            // assertion expects the name to update on receipt.
            shadowOf(activity).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
            assertEquals("Mia", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        } finally {
            // Restores the original first name on the server even when an assertion above failed.
            user.apply { firstName = old }.save()
        }
    }

    /** A region chosen in the dialog shows on the open settings screen and comes back from the server. */
    @Test
    fun chosenRegionShowsOnSettings() {
        val activity = openSettings()
        val user = GlobalContext.get().get<UserManager>().user!!
        val regionItem = activity.findViewById<ActionItem>(R.id.aiChangeRegion)
        regionItem.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<ExpandableListView>(R.id.expandableListView)
        awaitMain { list.expandableListAdapter.groupCount > 0 }
        val adapter = list.expandableListAdapter as CountryAdapter
        // Austria is found by country code, and first throws if no group has code "AT".
        val austria = (0 until adapter.groupCount).first { adapter.getGroup(it).country.code == "AT" }
        // The group is expanded only when collapsed, so an already open group is not toggled.
        if (!list.isGroupExpanded(austria)) list.expandGroup(austria)
        var graz: View? = null
        awaitMain { graz = viewWithText(list, "Graz"); graz != null }
        // Guards against a pass with no change: the item must not already read "Graz" before the
        // choice.
        assertTrue(regionItem.text != "Graz")

        graz!!.performClick()
        dialog.findViewById<View>(R.id.btnOk).performClick()
        try {
            awaitMain { !dialog.isShowing }
            awaitMain { regionItem.text == "Graz" }
            // and the server stores it, so that it comes back on the next load
            assertEquals("graz", ParseUser.getCurrentUser().fetch().getString("region"))
        } finally {
            // Removing "region" from the re-fetched user returns the member to having no region
            // stored.
            user.apply { fetch(); remove("region") }.save()
        }
    }

    /** Back on the edit screen closes it, back to the settings, rather than emptying it. */
    @Test
    fun backOnEditScreenReturnsToSettings() {
        val activity = openSettings()
        activity.findViewById<View>(R.id.btnEdit).performClick()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        // onBackPressed is called directly; isFinishing must then be true, meaning the screen
        // closed instead of staying open.
        edit.onBackPressed()
        assertTrue(edit.isFinishing)
    }

    /** The member's ImageFile rows; none while the server has no such class yet (before its first upload). */
    private fun imageRows() = runCatching {
        // runCatching turns a failing query into an empty list; results come newest first.
        ParseQuery.getQuery<ParseObject>("ImageFile").whereEqualTo("user", ParseUser.getCurrentUser()).orderByDescending("createdAt").find()
    }.getOrDefault(emptyList())

    /**
     * Reads the member's _User row from the server rather than the cached user. It returns the url
     * entry of imageFile, or null when no image is set.
     */
    private fun profileImageUrl(userId: String) = ParseQuery.getQuery<ParseUser>("_User").get(userId).getMap<String>("imageFile")?.get("url")
}

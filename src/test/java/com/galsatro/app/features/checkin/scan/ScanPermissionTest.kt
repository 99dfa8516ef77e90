/*
 * Checks that when a logged-in member taps scan and then denies the camera permission, the app
 * shows its camera permission explanation dialog. Robolectric shows no system dialog, so the test
 * waits for the recorded permission request and then sends the denial to the activity itself.
 */
package com.galsatro.app.features.checkin.scan

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.resetApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScanPermissionTest {

    /**
     * JUnit runs this after every test in the class, including failed ones.
     */
    @After
    fun tearDown() = resetApp()

    /** A first denial in the system dialog, which may still be asked again, explains why the camera is needed. */
    @Test
    fun firstDenialOfTheCameraShowsTheRationale() {
        logInMember()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.actionScan).performClick()
        // The request code used below comes from this recorded request, so the denial can only be
        // sent once CAMERA appears in it.
        awaitMain { shadowOf(main).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true }

        // With this flag true, the app can tell a first denial from one where the user chose not
        // to be asked again.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        main.onRequestPermissionsResult(shadowOf(main).lastRequestedPermission.requestCode,
                arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))

        // takeIf drops a dialog that has already been dismissed, so the assertion then compares
        // against null and fails.
        val title = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals(main.getString(R.string.camera_permissions_title), title?.text?.toString())
    }
}

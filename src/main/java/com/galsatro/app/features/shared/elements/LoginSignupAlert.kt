/*
 * Prompts the user to sign up or log in: a preset InfoAlertDialog whose positive button starts
 * sign-up and negative button starts login, with the close button shown.
 */
package com.galsatro.app.features.shared.elements

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenderio.toolkit.kotlin.Utils.extensions.getApplicationContext
import com.galsatro.app.R
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.shared.DeeplinkManager
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.isSportPass

class LoginSignupAlert(context: Activity) : InfoAlertDialog(
    context,
    InfoData(
        context.getString(R.string.alert_paywall_title),
        context.getString(R.string.alert_paywall_message),
        context.getString(R.string.welcome_button_sign_up),
        context.getString(R.string.welcome_button_login),
        null,
        true
    )
) {


    /**
     * When isSportPass() holds, sign-up reopens MainActivity with its products flag and
     * FLAG_ACTIVITY_CLEAR_TOP; otherwise it follows the register deeplink.
     */
    private val signupCallback: (() -> Unit) = {
        if (isSportPass()) {
            val intent = Intent(getApplicationContext(), MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(MainActivity.keyShowProducts, true)
            activity.startActivity(intent)
        } else {
            Helper.startActivityByDeeplink(activity, DeeplinkManager.deepLinkRegister)
        }
    }
    private val loginCallback: (() -> Unit) = {
        Helper.startActivityByDeeplink(activity, DeeplinkManager.deepLinkLoginDialog)
    }

    /**
     * Both callbacks read this property only when invoked, after construction has set it, so
     * declaring it below them works.
     */
    val activity: Activity = context

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set at creation, these replace any callbacks a caller assigned earlier.
        positiveCallback = signupCallback
        negativeCallback = loginCallback
        super.onCreate(savedInstanceState)
    }
}

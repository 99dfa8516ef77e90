// Local stand-in for Adyen's redirect component: the URL a redirect payment returns to, built from the app's package.
package com.adyen.checkout.redirect

import android.content.Context

object RedirectComponent {
    @JvmStatic
    fun getReturnUrl(context: Context): String = "adyencheckout://${context.packageName}"
}

package com.galsatro.app.features.payment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.adyen.checkout.dropin.DropIn
import com.galsatro.app.R
import com.galsatro.app.awaitNextActivity
import com.galsatro.app.data.Enums
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.products.ProductManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.resetApp
import com.galsatro.app.ui.elements.BookingStepsHolder
import com.parse.ParseObject
import com.parse.ParseQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A plan payment goes to Drop-in (the billing stand-in), whose unpaid answer the plan screen handles; the member gets no product. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun planPaymentComesBackUnpaidFromDropIn() {
        logInMember()
        val koin = GlobalContext.get()
        val product = koin.get<ProductManager>().productList.toBlocking().first().availableProducts!!.last()
        val intent = Intent().putExtra("login_type", Enums.LoginType.CHANGE_PLAN).putExtra(LoginActivity.KEY_SELECTED_PRODUCT, product)
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val activity = controller.get()
        val steps = activity.findViewById<BookingStepsHolder>(R.id.bookingSteps)
        val step = steps.mCurrentStep
        assertEquals(activity.getString(R.string.controller_title_billing_short), activity.findViewById<TextView>(R.id.step2).text.toString())
        // the phone verification shows only once the form is sent for a plan that needs it
        assertFalse(activity.findViewById<View>(R.id.phoneVerificationHolder).isShown)

        // what the billing step's continue button starts once its form is filled
        koin.get<PaymentManager>().startPayment(activity, product, false)
        val result = awaitNextActivity(activity)
        assertEquals(LoginActivity::class.java.name, result.component?.className)
        assertEquals("CANCELED", DropIn.getDropInResultFromIntent(result))
        controller.newIntent(result)
        // unpaid: the plan flow goes a step back instead of welcoming the member
        assertEquals(step - 1, steps.mCurrentStep)
        assertFalse(activity.isFinishing)

        // the app reports nothing to the server for a payment that Drop-in hands back unpaid
        val payment = ParseQuery.getQuery<ParseObject>("Payment").orderByDescending("createdAt").first
        assertEquals(product.objectId, payment.getParseObject("product")?.objectId)
        assertEquals("PENDING", payment.getString("status"))
        assertNotEquals(product.objectId, koin.get<UserManager>().productObservable.toBlocking().first()?.objectId)
    }
}

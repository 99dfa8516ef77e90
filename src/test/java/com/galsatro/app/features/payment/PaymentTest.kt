package com.galsatro.app.features.payment

import com.galsatro.app.awaitMain
import com.galsatro.app.features.logInMember
import com.galsatro.app.features.products.ProductManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.user.settings.ProfileSettingsActivity
import com.galsatro.app.resetApp
import com.parse.ParseObject
import com.parse.ParseQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A payment started with the billing stand-in ends unpaid: the server records it failed and the member gets no product. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun startedPaymentEndsUnpaid() {
        logInMember()
        val koin = GlobalContext.get()
        val product = koin.get<ProductManager>().productList.toBlocking().first().availableProducts!!.last()
        val activity = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        val before = ShadowDialog.getLatestDialog()

        koin.get<PaymentManager>().startPayment(activity, product, true)
        awaitMain { ShadowDialog.getLatestDialog().let { it != before && it.isShowing } }

        val payment = ParseQuery.getQuery<ParseObject>("Payment").orderByDescending("createdAt").first
        assertEquals(product.objectId, payment.getParseObject("product")?.objectId)
        assertEquals("FAILED", payment.getString("status"))
        assertNotEquals(product.objectId, koin.get<UserManager>().productObservable.toBlocking().first()?.objectId)
    }
}

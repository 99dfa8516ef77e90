/*
 * Drives a card payment through a backend API and the Adyen Drop-in UI. startPayment stores the
 * product and mode, builds the card configuration and calls one of two init endpoints. Each init
 * result either ends the flow in handlePaymentStatus or launches Drop-in. chargePaymentRequest and
 * continuePaymentRequest are blocking calls that read the paymentId from the stored paymentModel
 * and use the authorize flag to pick the endpoint, so they need a successful init first. Errors go
 * through cleanup, which drops the listener and resets the mode, product and subscriptions.
 */
package com.galsatro.app.features.payment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.redirect.RedirectComponent
import com.google.gson.JsonObject
import com.zenderio.toolkit.kotlin.Utils.extensions.getApplicationContext
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.features.user.settings.ProfileSettingsActivity
import com.galsatro.app.models.data.payment.AdyenDropInService
import com.galsatro.app.models.data.payment.ChargePaymentRequest
import com.galsatro.app.models.data.payment.ChargePaymentResponse
import com.galsatro.app.models.data.payment.ContinuePaymentRequest
import com.galsatro.app.models.data.payment.InitPaymentRequest
import com.galsatro.app.models.data.payment.PaymentModel
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.net.api.PaymentApi
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import rx.Subscription

class PaymentManager(
    private val paymentApi: PaymentApi,
    private val trackingManager: TrackingManager
) {
    companion object {
        const val ADYEN_ANDROID_CHANNEL = "Android"
        const val ADYEN_DEFAULT_ACCEPT_HEADER =
            "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8"
        const val ADYEN_DEFAULT_USER_AGENT =
            "Mozilla/5.0 (Linux; Android 11) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.131 Mobile Safari/537.36."
    }

    /**
     * Receives loading, failure and cancel callbacks. It is set from the activity in startPayment
     * and cleared by cleanup, so callbacks after an error are dropped.
     */
    var paymentStatusListener: PaymentStatusListener? = null

    /**
     * Handle of the pending init call. Each init cancels the previous one before starting, so only
     * one init result is delivered at a time.
     */
    private var initPaymentSubscription: Subscription? = null

    var chargePaymentSubscription: Subscription? = null
    var continuePaymentSubscription: Subscription? = null
    var cancelledPaymentSubscription: Subscription? = null
    var failedPaymentSubscription: Subscription? = null

    /**
     * Mode and product for the current flow. They are set by startPayment and reset by cleanup,
     * which returns the mode to false, the non-authorize endpoints.
     */
    private var paymentId: String? = null
    private var authorize: Boolean = false
    private var product: Product? = null

    var redirectComponent: RedirectComponent? = null
    private var cardConfiguration: CardConfiguration? = null
    private var dropInConfiguration: DropInConfiguration? = null
    /**
     * Result of the last init call. Charge and continue read its paymentId, so they fail with a
     * NullPointerException until an init has succeeded.
     */
    var paymentModel: PaymentModel? = null
    private var requestCancelled: (() -> Unit)? = null

    /**
     * Entry point. If the activity does not implement PaymentStatusListener, the listener becomes
     * null and every status callback is skipped.
     */
    fun startPayment(activity: Activity, product: Product?, authorize: Boolean) {
        this.paymentStatusListener = activity as? PaymentStatusListener
        this.product = product
        this.authorize = authorize

        // Must be built before either init runs, because both success handlers read it with !!
        // when they create the Drop-in configuration.
        cardConfiguration = CardConfiguration.Builder(getApplicationContext(), GlobalParams.getAdyenClientKey())
            .setHolderNameRequired(true)
            .setEnvironment(GlobalParams.getAdyenEnvironment())
            .build()

        // authorize picks the authorize init endpoint here and the matching charge and continue
        // endpoints later.
        if (authorize) {
            initPaymentAuthorizeRequest(activity)
        }
        else {
            initPaymentRequest(activity)
        }
    }

    private fun initPaymentAuthorizeRequest(activity: Activity) {
        initPaymentSubscription.safeUnsubscribe()

        // Authorize init sends no coupon and an empty method list. Any status that ends the flow
        // opens the profile settings screen instead of the login screen.
        initPaymentSubscription = paymentApi
            .initPaymentAuthorize(InitPaymentRequest(product?.objectId, null, listOf()))
            .subscribeOnDefaultSchedulers(
                {

                    paymentStatusListener?.onPaymentLoading(false)

                    paymentModel = it.payment

                    val intent = Intent(getApplicationContext(), ProfileSettingsActivity::class.java)
                    // A false result means the status did not end the flow, so the payment goes on
                    // in Drop-in if the response carries Adyen session data. Otherwise it is
                    // reported as failed.
                    if (!handlePaymentStatus(paymentModel, intent, activity)) {
                        if (it.adyen != null) {
                            dropInConfiguration = DropInConfiguration.Builder(
                                getApplicationContext(),
                                AdyenDropInService::class.java,
                                GlobalParams.getAdyenClientKey()
                            )
                                .setEnvironment(GlobalParams.getAdyenEnvironment())
                                .addCardConfiguration(cardConfiguration!!)
                                .build()
                            // The intent built above is given to Drop-in as the result intent.
                            DropIn.startPayment(activity, it.adyen, dropInConfiguration!!, intent)
                        } else {
                            paymentFailedRequest(paymentModel)
                        }
                    }
                },
                {

                    // On a network or parse error, the listener is told first, because cleanup
                    // then nulls it.
                    paymentStatusListener?.onPaymentFailed()

                    cleanup(it)
                },
                {
                    // On completion, the finished subscription is released.
                    initPaymentSubscription.safeUnsubscribe()
                }
            )
    }

    private fun initPaymentRequest(activity: Activity) {
        initPaymentSubscription.safeUnsubscribe()

        // The public coupon wins when it is set. For example, a null or empty mPublicCouponID
        // falls back to mCouponID, which may itself be null.
        val couponID =
            if (TextUtils.isEmpty(MyClubsApplication.mPublicCouponID)) MyClubsApplication.mCouponID else MyClubsApplication.mPublicCouponID

        initPaymentSubscription = paymentApi
            .initPayment(
                InitPaymentRequest(
                    product?.objectId,
                    couponID,
                    if (product?.isSwica == true) arrayListOf("SWICA") else listOf()
                )
            )
            .subscribeOnDefaultSchedulers(
                {
                    paymentStatusListener?.onPaymentLoading(false)

                    paymentModel = it.payment

                    // The plain flow opens the login screen with the result, while the authorize
                    // flow opens profile settings.
                    val intent = Intent(getApplicationContext(), LoginActivity::class.java)
                    if (!handlePaymentStatus(paymentModel, intent, activity)) {
                        if (it.adyen != null) {
                            dropInConfiguration = DropInConfiguration.Builder(
                                getApplicationContext(),
                                AdyenDropInService::class.java,
                                GlobalParams.getAdyenClientKey()
                            )
                                .setEnvironment(GlobalParams.getAdyenEnvironment())
                                .addCardConfiguration(cardConfiguration!!)
                                .build()
                            DropIn.startPayment(activity, it.adyen, dropInConfiguration!!, intent)
                        } else {
                            paymentFailedRequest(paymentModel)
                        }
                    }
                },
                {
                    paymentStatusListener?.onPaymentFailed()

                    cleanup(it)
                },
                {
                    initPaymentSubscription.safeUnsubscribe()
                }
            )
    }

    /**
     * Blocks the calling thread until the first response arrives and returns it directly. It is
     * public so the Drop-in service side can forward the shopper's payment method.
     */
    fun chargePaymentRequest(paymentMethod: JsonObject): ChargePaymentResponse {
        chargePaymentSubscription.safeUnsubscribe()

        return if (authorize) {
            paymentApi
                .chargePaymentAuthorize(
                    paymentModel?.paymentId!!,
                    ChargePaymentRequest(
                        paymentMethod,
                        RedirectComponent.getReturnUrl(getApplicationContext()),
                        null
                    )
                )
                .doOnError {
                    // The error still reaches the caller as an exception from first(). Before
                    // that, cleanup drops the listener and resets the mode, so later calls use the
                    // non-authorize endpoints.
                    cleanup(it)
                }
                .toBlocking()
                .first()
        } else {
            paymentApi
                .chargePayment(
                    paymentModel?.paymentId!!,
                    ChargePaymentRequest(
                        paymentMethod,
                        RedirectComponent.getReturnUrl(getApplicationContext()),
                        null
                    )
                )
                .doOnError {
                    cleanup(it)
                }
                .toBlocking()
                .first()
        }
    }

    /**
     * Follows up a charge with extra details, for example after a redirect. It uses the same
     * blocking pattern, the same endpoint choice by authorize and the same cleanup on error.
     */
    fun continuePaymentRequest(continuePaymentRequest: ContinuePaymentRequest): ChargePaymentResponse {
        continuePaymentSubscription.safeUnsubscribe()

        return if (authorize) {
            paymentApi
                .continuePaymentAuthorize(paymentModel?.paymentId!!, continuePaymentRequest)
                .doOnError {
                    cleanup(it)
                }
                .toBlocking()
                .first()
        } else {
            paymentApi
                .continuePayment(paymentModel?.paymentId!!, continuePaymentRequest)
                .doOnError {
                    cleanup(it)
                }
                .toBlocking()
                .first()
        }
    }

    /**
     * Returns true when the status ends the flow here and false for any other value, including a
     * null model or status. For example, a status of "PENDING" returns false and the caller goes
     * on to Drop-in.
     */
    private fun handlePaymentStatus(paymentModel: PaymentModel?, intent: Intent, activity: Activity): Boolean {
        when (paymentModel?.status) {
            "SUCCESS" -> {
                // The target screen reads the outcome from the "payment_result" extra.
                intent.putExtra("payment_result", "SUCCESS")
                activity.startActivity(intent)
                return true
            }
            "ERROR", "FAILED" -> {
                paymentFailedRequest(paymentModel)
                return true
            }
            "CANCELED" -> {
                paymentCancelledRequest(paymentModel)
                return true
            }
            else -> return false
        }
    }

    /**
     * Reports a failed payment to the backend. The listener hears onPaymentFailed whether or not
     * that report succeeds.
     */
    private fun paymentFailedRequest(paymentModel: PaymentModel?) {
        failedPaymentSubscription.safeUnsubscribe()

        val paymentId = paymentModel?.paymentId

        // With a null or empty paymentId, nothing is sent and the listener is not called at all.
        if (!paymentId.isNullOrEmpty()) {

            val payload: HashMap<String, String> = hashMapOf("payload" to "failed")
            paymentApi
                .paymentFailedRequest(paymentId, payload)
                .subscribeOnDefaultSchedulers(
                    {
                        paymentStatusListener?.onPaymentFailed()
                    },
                    {
                        paymentStatusListener?.onPaymentFailed()
                    },
                    {
                        failedPaymentSubscription.safeUnsubscribe()
                    }
                )
        }
    }

    /**
     * Uses the same backend endpoint as the failure report but sends "canceled" as the payload. It
     * shares failedPaymentSubscription with the failure path, so starting one cancels a pending
     * call of the other.
     */
    private fun paymentCancelledRequest(paymentModel: PaymentModel?) {
        failedPaymentSubscription.safeUnsubscribe()

        val paymentId = paymentModel?.paymentId

        if (!paymentId.isNullOrEmpty()) {

            val payload: HashMap<String, String> = hashMapOf("payload" to "canceled")
            failedPaymentSubscription = paymentApi
                .paymentFailedRequest(paymentId, payload)
                .subscribeOnDefaultSchedulers(
                    {
                        // Both the success and the error path report a cancel, so the UI sees one
                        // outcome either way.
                        paymentStatusListener?.onPaymentCanceled()
                    },
                    {
                        paymentStatusListener?.onPaymentCanceled()
                    },
                    {
                        failedPaymentSubscription.safeUnsubscribe()
                    }
                )
        }
    }

    /**
     * The throwable is not inspected; every error triggers the same reset.
     */
    private fun cleanup(throwable: Throwable) {
        paymentStatusListener = null
        cleanup()
    }

    /**
     * paymentModel is left in place, so a later charge or continue still finds the old paymentId,
     * but under the non-authorize endpoints.
     */
    private fun cleanup() {
        paymentStatusListener = null

        this.product = null
        this.authorize = false
        this.paymentId = null

        initPaymentSubscription.safeUnsubscribe()
        chargePaymentSubscription.safeUnsubscribe()
        continuePaymentSubscription.safeUnsubscribe()
        failedPaymentSubscription.safeUnsubscribe()
    }

    /**
     * Exposes the product of the current flow. It is null before startPayment and after cleanup.
     */
    fun getProduct(): Product? {
        return product
    }
}

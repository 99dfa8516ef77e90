/*
 * Declares payment endpoints in two parallel families, plain payments and payments/authorizations.
 * Each family has an init call that returns an InitPaymentResponse, plus charge and continue calls
 * that both return ChargePaymentResponse for a payment addressed by id in the path. The remaining
 * calls cancel, verify, report a failure or create a payment outside these families.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.payment.ChargePaymentRequest
import com.galsatro.app.models.data.payment.ChargePaymentResponse
import com.galsatro.app.models.data.payment.ContinuePaymentRequest
import com.galsatro.app.models.data.payment.CreatePaymentRequest
import com.galsatro.app.models.data.payment.CreatePaymentResponse
import com.galsatro.app.models.data.payment.InitPaymentRequest
import com.galsatro.app.models.data.payment.InitPaymentResponse
import com.galsatro.app.models.data.payment.PaymentBody
import com.galsatro.app.models.data.payment.PaymentError
import com.galsatro.app.models.data.payment.PaymentModel
import com.galsatro.app.models.data.payment.PaymentResponse
import com.galsatro.app.models.data.payment.VerifyPaymentRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Completable
import rx.Observable

interface PaymentApi {

    @POST("payments")
    fun initPayment(@Body initPaymentRequest: InitPaymentRequest): Observable<InitPaymentResponse>

    @POST("payments/authorizations")
    fun initPaymentAuthorize(@Body initPaymentRequest: InitPaymentRequest): Observable<InitPaymentResponse>

    /**
     * Cancels the payment with a free-form string map as body and emits the resulting
     * PaymentModel.
     */
    @POST("payments/{paymentId}/cancel")
    fun paymentFailedRequest(@Path(value = "paymentId") paymentId: String, @Body payload: HashMap<String, String>):
            Observable<PaymentModel>

    @POST("payments/{paymentId}/charge")
    fun chargePayment(@Path(value = "paymentId") paymentId: String,
                      @Body chargePaymentRequest: ChargePaymentRequest): Observable<ChargePaymentResponse>

    /**
     * Mirrors chargePayment in parameters and result; only the authorizations path differs, and
     * continuePaymentAuthorize pairs with continuePayment the same way.
     */
    @POST("payments/authorizations/{paymentId}/charge")
    fun chargePaymentAuthorize(@Path(value = "paymentId") paymentId: String,
                               @Body chargePaymentRequest: ChargePaymentRequest): Observable<ChargePaymentResponse>

    @POST("payments/{paymentId}/continue")
    fun continuePayment(@Path(value = "paymentId") paymentId: String,
                        @Body continuePaymentRequest: ContinuePaymentRequest): Observable<ChargePaymentResponse>

    @POST("payments/authorizations/{paymentId}/continue")
    fun continuePaymentAuthorize(@Path(value = "paymentId") paymentId: String,
                                 @Body continuePaymentRequest: ContinuePaymentRequest): Observable<ChargePaymentResponse>



    /**
     * Verify and the failure report both sit under payments/adyen and only signal completion,
     * discarding any body.
     */
    @POST("payments/adyen/verify/{paymentId}")
    fun verifyPayment(@Path(value = "paymentId") paymentId: String, @Body payload: VerifyPaymentRequest): Completable

    /**
     * postCreatePayment and createPayment post to the same payments/create path with different
     * body and response types, so the server sees one endpoint whichever model is sent.
     */
    @POST("payments/create")
    fun postCreatePayment(@Body payload: PaymentBody): Observable<PaymentResponse>

    @POST("payments/adyen/fail/{paymentId}")
    fun reportPaymentError(
            @Path(value = "paymentId") paymentId: String,
            @Body paymentError: PaymentError
    ): Completable



    @POST("payments/create")
    fun createPayment(@Body createPaymentRequest: CreatePaymentRequest): Observable<CreatePaymentResponse>

}

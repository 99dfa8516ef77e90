/*
 * Maps the Parse "Payment" class to a typed object and converts each fetched record into an
 * InvoiceModel for the rest of the app.
 */
package com.galsatro.app.models.data.membership

import com.galsatro.app.data.Enums
import com.galsatro.app.models.data.ParseDelegate
import com.galsatro.app.models.data.shared.ApiDate
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery

@ParseClassName("Payment")
class ParseInvoice : ParseObject() {
    companion object {
        fun getQuery() = ParseQuery.getQuery(ParseInvoice::class.java)
    }

    var paymentType: String by ParseDelegate()
    var securityCode: String by ParseDelegate()

    fun getDataClass() = InvoiceModel(
        objectId,
        ApiDate(createdAt),
        getPaymentType(paymentType),
        securityCode
    )

    /**
     * The comparison ignores case because both sides are uppercased, so "mc-credit" also maps to
     * COUPON. Every other value becomes INVOICE.
     */
    private fun getPaymentType(paymentType: String) =
        if (paymentType.uppercase() == "MC-CREDIT") Enums.InvoicePaymentType.COUPON else Enums.InvoicePaymentType.INVOICE
}

/*
 * Marker throwable with no message or cause; its type alone signals cancellation.
 */
package com.galsatro.app.features.payment

class PaymentCancelledThrowable : Throwable()

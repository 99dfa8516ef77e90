/*
 * Marker throwable with no message or cause; its type alone signals refusal.
 */
package com.galsatro.app.features.payment

class PaymentRefusedThrowable : Throwable()

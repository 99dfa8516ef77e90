// Local stand-in for Adyen's PaymentMethodsApiResponse: the server's payment methods, read by Gson; the stand-in Drop-in offers none of them.
package com.adyen.checkout.components.model

class PaymentMethodsApiResponse

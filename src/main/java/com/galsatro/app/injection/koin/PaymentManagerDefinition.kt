/*
 * Creates a PaymentManager from the scope's PaymentApi and TrackingManager, passed to the
 * constructor in that order. The definition parameters go unused, so the manager's setup depends
 * only on those two bindings.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.payment.PaymentManager
import com.galsatro.app.net.api.PaymentApi
import com.galsatro.app.shared.tracking.TrackingManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaymentManagerDefinition : Function2<Scope, DefinitionParameters, PaymentManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentManager {
        val paymentApi = scope.get<PaymentApi>()
        val trackingManager = scope.get<TrackingManager>()

        return PaymentManager(
            paymentApi,
            trackingManager
        )
    }
}

/*
 * Returns straight to its caller: on creation it sets a layout, hands back its own launching
 * intent as an OK result and finishes.
 */
package com.galsatro.app.models.data.payment

import android.app.Activity
import android.os.Bundle
import com.galsatro.app.R
import com.galsatro.app.features.base.activities.RxBaseActivity

class PaymentResultActivity : RxBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("payment_result")
        setContentView(R.layout.payment_result_activity)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}

// Stand-in for Stripe's 3DS2 transaction activity: n finishes it with the payment flow result.
package com.stripe.android.payments.core.authentication.threeds2

import android.app.Activity
import android.content.Intent

/** Runs a 3DS2 transaction. */
open class Stripe3ds2TransactionActivity : Activity() {
    /** Ends with [result] (its client secret and outcome in the result intent). */
    fun n(result: com.stripe.android.payments.d_2) {
        setResult(RESULT_OK, Intent().putExtra("client_secret", result.clientSecret).putExtra("flow_outcome", result.flowOutcome))
        finish()
    }
}

// Stand-in for the payment library's activity-result callback under its shrunk name: hands a sheet's result to
// [callback] (kind 1: the bank-account sheet).
package com.stripe.android.payments.paymentlauncher

import androidx.activity.result.ActivityResultCallback
import com.stripe.android.payments.bankaccount.ui.b_2

/** Passes each result on to [callback]. */
class x_2(private val callback: b_2, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        callback.a(result)
    }
}

// Stand-in for the payment library's contract that opens the bank-account sheet for data; the sheet can't be
// reached, so its result is always a cancellation (null).
package com.stripe.android.financialconnections.launcher

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Builds the sheet's intent from the launch arguments with [intentBuilder]. */
class FinancialConnectionsSheetForDataContract(private val intentBuilder: Function1<Any?, Any?>) :
    ActivityResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?): Intent = intentBuilder(input) as Intent

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = null
}

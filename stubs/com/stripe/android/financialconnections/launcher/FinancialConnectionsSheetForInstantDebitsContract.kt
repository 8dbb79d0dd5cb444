// Stand-in for the payment library's contract that opens the bank-account sheet for instant debits; the sheet
// can't be reached, so its result is always a cancellation (null).
package com.stripe.android.financialconnections.launcher

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Builds the sheet's intent from the client secret with [intentBuilder]. */
class FinancialConnectionsSheetForInstantDebitsContract(private val intentBuilder: (String) -> Intent) :
    ActivityResultContract<String, Any?>() {
    override fun createIntent(context: Context, input: String): Intent = intentBuilder(input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = null
}

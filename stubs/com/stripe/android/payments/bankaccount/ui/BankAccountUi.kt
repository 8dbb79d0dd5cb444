// Stand-in for the payment library's bank-account collection screen and its result callback (shrunk b_2).
package com.stripe.android.payments.bankaccount.ui

import androidx.activity.ComponentActivity

/** Collects a bank account; the collection service can't be reached, so it finishes with no account. */
open class CollectBankAccountActivity : ComponentActivity()

/** Hears the sheet's result. */
fun interface b_2 {
    fun a(result: Any?)
}

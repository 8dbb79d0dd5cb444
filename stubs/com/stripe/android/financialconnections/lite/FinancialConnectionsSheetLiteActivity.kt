// Stand-in for Stripe's Financial Connections "lite" sheet: the activity that hosts bank linking (nothing is
// linked here), and r_2, the exit dialog's cancel button, which only closes the dialog.
package com.stripe.android.financialconnections.lite

import android.app.Activity
import android.content.DialogInterface
import android.widget.ProgressBar

/** Hosts the bank-linking sheet; [progressBar] shows how far its web page has loaded. */
open class FinancialConnectionsSheetLiteActivity : Activity() {
    val progressBar: ProgressBar by lazy { ProgressBar(this) }
}

/** The exit dialog's cancel button: closes the dialog and stays. */
class r_2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

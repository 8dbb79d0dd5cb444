// Stand-in for the Stripe SDK's dialog button handler under its shrunk name d2_2: confirming leaves the
// screen that asked (the activity it was built with finishes).
package com.stripe.android.view

import android.app.Activity
import android.content.DialogInterface

/** A dialog's confirm button for [owner]; [kind] 2 is the exit confirmation. */
class d2_2(private val owner: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        owner.finish()
    }
}

package com.telneto.bread.views.changeorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/**
 * What the change-order screen asks of the screen that hosts it: go home, open the order for
 * changes (its result comes back through the launcher), or open the cart.
 */
interface ChangeOrderCallback {
    fun onClickHomeButton(activity: Activity)

    fun onMakeChangesClicked(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>)

    fun launchCartScreen()
}

/** Takes the result of the screen that the change-order screen started. */
fun interface ChangeOrderFinisher {
    fun finish(result: ActivityResult)
}

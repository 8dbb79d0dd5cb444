package com.telneto.bread.views.changeorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.home.HomeActivity

/**
 * What the change-order screen asks of [ChangeOrder] ([kind] 2, the screen's callbacks): home goes
 * back to the home screen, making changes opens the cart for a result, and finishing after the
 * summary opens the cart in place of this screen.
 */
class ChangeOrderAction(private val activity: ChangeOrder, private val kind: Int) : ChangeOrderCallback {
    override fun onClickHomeButton(activity: Activity) {
        activity.startActivity(
            Intent(activity, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
        activity.finish()
    }

    override fun onMakeChangesClicked(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        launcher.launch(Intent(context, CartActivity::class.java))
    }

    override fun launchCartScreen() {
        activity.startActivity(Intent(activity, CartActivity::class.java))
        activity.finish()
    }
}

/** Takes the result of the page the change-order screen opened: a page that comes back done closes [activity]. */
fun ChangeOrderFinisher(activity: ChangeOrder): ChangeOrderFinisher = object : ChangeOrderFinisher {
    override fun finish(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.finish()
    }
}

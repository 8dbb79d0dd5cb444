/*
 * Handles clicks in MyInformationActivity, with the mode fixed at construction. Mode 0 opens
 * CheckoutDrawerInfoActivity with the profile drawer type and a fixed instructions key. Any other
 * mode triggers the activity's back navigation.
 */
package com.telneto.bread.features.profile.views

import android.content.Intent
import android.view.View
import app.click.SingleClickListener
import com.telneto.bread.order.OrderType2 as CheckoutDrawerType
import com.telneto.bread.views.CheckoutDrawerInfoActivity

/** A SingleClickListener implementation which forwards to the bound activity. */
class ProfileClickListener(
    val activity: MyInformationActivity,
    val mode: Int,
) : SingleClickListener() {
    override fun onSingleClick(view: View) {
        when (mode) {
            0 -> {
                val intent =
                    Intent(activity, CheckoutDrawerInfoActivity::class.java)
                .putExtra(
                    "type",
                    CheckoutDrawerType.PROFILE,
                )
                .putExtra(
                    "CHECKOUT_DRAWER_BUNDLE",
                    "CHECKOUT_DRAWER_INSTRUCTIONS",
                )
                // The activity is started with startActivity rather than a result launcher, so no
                // result returns to ActivityResultHandler.
                activity.startActivity(intent)
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}

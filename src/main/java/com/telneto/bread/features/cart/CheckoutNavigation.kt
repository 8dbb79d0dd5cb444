package com.telneto.bread.features.cart

import android.content.Context
import android.content.Intent
import com.telneto.bread.features.home.HomeActivity

/** Where the cart goes once the checkout drawer has placed (or failed to place) the order; CollectCartFlowLambda acts on it. */
enum class CheckoutNavigationEvent {
    FAIL_BACK_TO_CHECKOUT,
    NAVIGATE_CHECKOUT_SUCCESS,
    NAVIGATE_SHARE_RETURN_SUCCESS,
    GO_BACK_TO_HOME,
}

/** A value to act on once: [getContentIfNotHandled] gives it the first time and null after. */
class ConsumableEvent<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}

/**
 * The share-return success: the confirmation screen of the cart's order at its café, with the cart
 * closed behind it.
 */
internal fun navigateToShareReturnsSuccess(activity: CartActivity) {
    activity.startActivity(
        ClickAndCollectConfirmationActivity.getStartingIntent(
            activity,
            activity.order,
            activity.cartModel.location,
            activity.veritoneHash,
            "ShareReturnsSuccess"
        )
    )
    activity.finish()
}

/** Home, brought back to the top of the task (the activities above it dropped). */
fun HomeActivity.Companion.getStartingIntent(context: Context): Intent =
    Intent(context, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

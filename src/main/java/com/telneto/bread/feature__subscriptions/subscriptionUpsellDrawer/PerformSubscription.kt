package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.navigation.NavigatorHolder

/**
 * Opens the subscription registration for a result through [launcher]; [fromUpsell] tells the
 * registration it was opened from the upsell drawer.
 */
fun performSubscription(context: Context, launcher: ActivityResultLauncher<Intent>, fromUpsell: Boolean) {
    val destination = NavigatorHolder.getNavigator().getSubscriptionRegistrationActivity(false)
    launcher.launch(Intent(context, destination).putExtra("FROM_SUBSCRIPTION_UPSELL", fromUpsell))
}

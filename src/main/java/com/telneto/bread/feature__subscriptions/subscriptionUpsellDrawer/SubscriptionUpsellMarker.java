package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer;

import androidx.activity.result.ActivityResult;

/**
 * The subscription upsell drawer's view model as its screen calls it: it takes the registration
 * screen's result.
 */
public interface SubscriptionUpsellMarker {
    void onActivityResult(ActivityResult activityResult);
}

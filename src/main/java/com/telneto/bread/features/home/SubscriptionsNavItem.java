/*
 * Defines the one shared drawer entry that opens SubscriptionsLandingActivity, built in a private
 * constructor and reached only through INSTANCE.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingActivity;

public final class SubscriptionsNavItem extends NavDrawerItem {
    public static final SubscriptionsNavItem INSTANCE = new SubscriptionsNavItem();

    private SubscriptionsNavItem() {
        // Uses the same shape and the same final value, 496, as the recents item, differing only
        // in icon, text resource, label string and target activity.
        super(
                R.drawable.ico_menu_sip_club_green,
                new StringResource(Integer.valueOf(R.string.nav_subscriptions)),
                "Subscriptions",
                new NavigationData(SubscriptionsLandingActivity.class, null, new java.util.HashMap<String, Object>(), null),
                false,
                null,
                496);
    }
}

/*
 * Drawer singleton for the communication preferences screen, with a manage-notifications subtitle
 * and no plain label string.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;

import app.navigation.NavigatorHolder;
import app.availability.ActivityClassProvider;

public final class CommunicationPreferencesNavItem extends NavDrawerItem {
    public static final CommunicationPreferencesNavItem INSTANCE = new CommunicationPreferencesNavItem();

    private CommunicationPreferencesNavItem() {
        // The target activity class is read from the global navigator, cast to
        // ActivityClassProvider. This runs once, when INSTANCE is first initialized, so the
        // navigator must already be set by then or the cast or read fails.
        super(R.drawable.communication, new StringResource(R.string.communication_preferences, new Object[0]), null, new NavigationData(((ActivityClassProvider) NavigatorHolder.getNavigator()).communicationPreferencesActivity, null, new java.util.HashMap<String, Object>(), null), false, new StringResource(R.string.manage_notifications, new Object[0]), 180);
    }
}

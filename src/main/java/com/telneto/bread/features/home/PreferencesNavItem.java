/*
 * Defines the one shared drawer entry that opens UserPreferencesActivity, built in a private
 * constructor and reached only through INSTANCE.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.features.profile.views.UserPreferencesActivity;

public final class PreferencesNavItem extends NavDrawerItem {
    public static final PreferencesNavItem INSTANCE = new PreferencesNavItem();

    private PreferencesNavItem() {
        // Passes null as the label string and a second StringResource, share_preferences, in its
        // place; the NavigationData gets a new empty HashMap, and 308 is passed on unchanged.
        super(
                R.drawable.taste_preferences,
                new StringResource(Integer.valueOf(R.string.taste_preferences)),
                null,
                new NavigationData(UserPreferencesActivity.class, null, new java.util.HashMap<String, Object>(), null),
                false,
                new StringResource(Integer.valueOf(R.string.share_preferences)),
                308);
    }
}

/*
 * Defines the one shared drawer entry that opens SecurityPreferencesActivity, built in a private
 * constructor and reached only through INSTANCE.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesActivity;

public final class SecurityNavItem extends NavDrawerItem {
    public static final SecurityNavItem INSTANCE = new SecurityNavItem();

    private SecurityNavItem() {
        // Like the preferences item, this passes null as the label string and a second
        // StringResource, here security_and_privacy_desc; NavigationData gets a new empty HashMap,
        // and 180 is passed on unchanged.
        super(
                R.drawable.security_preferences,
                new StringResource(Integer.valueOf(R.string.security_and_privacy)),
                null,
                new NavigationData(SecurityPreferencesActivity.class, null, new java.util.HashMap<String, Object>(), null),
                false,
                new StringResource(Integer.valueOf(R.string.security_and_privacy_desc)),
                180);
    }
}

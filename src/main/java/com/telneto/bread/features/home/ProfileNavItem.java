/*
 * Drawer singleton opening ProfileActivity with the plain label "Profile & Settings", an empty
 * extras map and no subtitle.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.features.profile.views.ProfileActivity;

public final class ProfileNavItem extends NavDrawerItem {
    public static final ProfileNavItem INSTANCE = new ProfileNavItem();

    private ProfileNavItem() {
        // Built once, when INSTANCE is first initialized. The same instance is then shared by
        // every caller.
        super(R.drawable.ico_menu_profile_green, new StringResource(Integer.valueOf(R.string.nav_profile_settings)), "Profile & Settings", new NavigationData(ProfileActivity.class, null, new java.util.HashMap<String, Object>(), null), false, null, 496);
    }
}

/*
 * Drawer singleton opening MenuCategoryActivity, with the plain label "Our Menu", an empty extras
 * map and no subtitle.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.views.menu.views.MenuCategoryActivity;

public final class OurMenuNavItem extends NavDrawerItem {
    public static final OurMenuNavItem INSTANCE = new OurMenuNavItem();

    private OurMenuNavItem() {
        // Passes false and a trailing 496, the same values the profile and find-cafe items use, as
        // these also carry a plain label.
        super(R.drawable.ico_menu_table_green, new StringResource(Integer.valueOf(R.string.nav_menu)), "Our Menu", new NavigationData(MenuCategoryActivity.class, null, new java.util.HashMap<String, Object>(), null), false, null, 496);
    }
}

/*
 * Drawer singleton that opens cafe search, carrying the plain label "Find a Cafe" and a
 * HomeClickHandler of variant 1 in its navigation data.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity;

public final class FindCafeNavItem extends NavDrawerItem {
    public static final FindCafeNavItem INSTANCE = new FindCafeNavItem();

    private FindCafeNavItem() {
        // Uses the longer NavigationData form with empty Parcelable and Serializable maps instead
        // of the single HashMap the other drawer items pass. No subtitle is given.
        super(R.drawable.ico_menu_find_cafe_green, new StringResource(Integer.valueOf(R.string.nav_find_cafe)), "Find a Cafe", new NavigationData(CafeSearchActivity.class, null, null, new HomeClickHandler(1), new java.util.LinkedHashMap<String, android.os.Parcelable>(), new java.util.LinkedHashMap<String, java.io.Serializable>(), null, null), false, null, 496);
    }
}

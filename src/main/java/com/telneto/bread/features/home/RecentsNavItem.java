/*
 * Defines the one shared drawer entry that opens NewRecentsAndFavoritesActivity, built in a
 * private constructor and reached only through INSTANCE.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.features.recentsandfavorites.NewRecentsAndFavoritesActivity;

public final class RecentsNavItem extends NavDrawerItem {
    public static final RecentsNavItem INSTANCE = new RecentsNavItem();

    private RecentsNavItem() {
        // Supplies a literal label string with no second StringResource, the reverse of the
        // preferences and security items; the flag is false, and 496 is passed on unchanged.
        super(
                R.drawable.ico_menu_past_orders_green,
                new StringResource(Integer.valueOf(R.string.nav_recents_favorites)),
                "Recents & Favorites",
                new NavigationData(NewRecentsAndFavoritesActivity.class, null, new java.util.HashMap<String, Object>(), null),
                false,
                null,
                496);
    }
}

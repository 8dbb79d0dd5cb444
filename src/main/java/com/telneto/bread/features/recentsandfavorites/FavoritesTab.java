/*
 * Stateless RecentsFavoritesTab value; the private constructor keeps INSTANCE the only instance.
 */
package com.telneto.bread.features.recentsandfavorites;

public final class FavoritesTab implements RecentsFavoritesTab {
    public static final FavoritesTab INSTANCE = new FavoritesTab();

    private FavoritesTab() {
    }
}

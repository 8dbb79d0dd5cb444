/*
 * Stateless RecentsFavoritesTab value; the private constructor keeps INSTANCE the only instance,
 * so it can be compared by identity.
 */
package com.telneto.bread.features.recentsandfavorites;

public final class RecentsTab2 implements RecentsFavoritesTab {
    public static final RecentsTab2 INSTANCE = new RecentsTab2();

    private RecentsTab2() {
    }
}

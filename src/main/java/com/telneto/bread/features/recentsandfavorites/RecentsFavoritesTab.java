/*
 * Empty common type implemented by FavoritesTab and RecentsTab2, so one variable can hold either
 * tab.
 */
package com.telneto.bread.features.recentsandfavorites;

public interface RecentsFavoritesTab {
}

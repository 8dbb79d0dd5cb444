/*
 * Pairs recents and favorites lists whose element types are unchecked.
 */
package com.telneto.bread.features.recentsandfavorites.usecase

data class RecentsAndFavoritesResult(val recents: List<*>, val favorites: List<*>)

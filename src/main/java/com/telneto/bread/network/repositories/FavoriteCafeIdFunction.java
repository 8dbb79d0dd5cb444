/*
 * A Guava function that maps a favorite cafe to its cafe's id, or to -1 when it has no cafe; the
 * favorite itself must be non-null.
 */
package com.telneto.bread.network.repositories;

import com.google.common.base.Function;
import com.telneto.bread.common.models.FavoriteCafe;

public final class FavoriteCafeIdFunction implements Function<FavoriteCafe, Long> {
    @Override
    public Long apply(FavoriteCafe favoriteCafe) {
        return favoriteCafe.getCafe() != null ? favoriteCafe.getCafe().getCafeId() : -1;
    }
}

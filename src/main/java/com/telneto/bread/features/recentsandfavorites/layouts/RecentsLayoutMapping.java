/*
 * Maps RecentsFavoritesType ordinals to case numbers. RECENTS gets 1 and every other constant
 * stays at 0, so a lookup only tells RECENTS apart from everything else.
 */
package com.telneto.bread.features.recentsandfavorites.layouts;

import com.telneto.bread.features.recentsandfavorites.RecentsFavoritesType;

public abstract class RecentsLayoutMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[RecentsFavoritesType.values().length];
        try {
            mapping[RecentsFavoritesType.RECENTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Enumerates the placard source values. isFavorite is true only for FAVORITE and MENU_FAVORITE.
 */
package com.telneto.bread.common.models;

public enum PlacardSource {
    MENU,
    CART,
    OPT_SET_LIST,
    YOU_PICK_TWO,
    MIX_AND_MATCH,
    PAST_ORDER,
    FAVORITE,
    APPLY_REWARD,
    MENU_FAVORITE,
    RECENTS,
    PDP;

    public boolean isFavorite() {
        return this == FAVORITE || this == MENU_FAVORITE;
    }
}

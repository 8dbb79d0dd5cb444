/*
 * Lists the menu item kinds, each with a fixed integer code from 0 to 10 that getCode returns.
 */
package com.telneto.bread.common.models;

public enum MenuItemType {
    COMBO(0),
    INGREDIENT(1),
    MENU_ITEM(2),
    PRODUCT(3),
    SIDE(4),
    ASSORTMENT(5),
    CURATED(6),
    REDIRECT(7),
    HERO(8),
    GIFT_CARD(9),
    ALLERGEN(10);


    private final int mCode;

    MenuItemType(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}

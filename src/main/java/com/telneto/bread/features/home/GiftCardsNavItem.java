/*
 * Drawer singleton for eGift cards. Its navigation data is null, so it carries only an icon, a
 * title and the plain label.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;

public final class GiftCardsNavItem extends NavDrawerItem {
    public static final GiftCardsNavItem INSTANCE = new GiftCardsNavItem();

    private GiftCardsNavItem() {
        super(R.drawable.ico_gift_cards, new StringResource(Integer.valueOf(R.string.nav_gift_cards)), "eGift Cards", null, false, null, 504);
    }
}

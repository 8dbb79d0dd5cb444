package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.views.CyreRixCardActivity;

/**
 * Drawer singleton opening CyreRixCardActivity. It passes a subtitle resource and null for the
 * plain label string.
 */
public final class CyreRixCardNavItem extends NavDrawerItem {
    public static final CyreRixCardNavItem INSTANCE = new CyreRixCardNavItem();

    private CyreRixCardNavItem() {
        super(R.drawable.cyrerix_card, new StringResource(Integer.valueOf(R.string.my_telneto_number)), null, new NavigationData(CyreRixCardActivity.class, null, new java.util.HashMap<String, Object>(), null), false, new StringResource(Integer.valueOf(R.string.view_cyrerix_card)), 308);
    }
}

/*
 * Maps ProductStockStatus ordinals to case numbers: OOS_REQUIRED to 1, OOS_NON_REQUIRED to 2, and
 * any other status to 0. Each entry has its own try, so if a constant is missing at run time its
 * slot stays 0 instead of class initialization failing.
 */
package com.telneto.bread.views.mixandmatch;

import com.telneto.bread.com.telneto.bread.features.menu.productgrid.helper.ProductStockStatus;

public abstract class OosStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ProductStockStatus.values().length];
        try {
            mapping[ProductStockStatus.OOS_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ProductStockStatus.OOS_NON_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

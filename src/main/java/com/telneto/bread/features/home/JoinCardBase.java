/*
 * Base state for a join card, holding its JoinCyreRixCardData and an enabled flag that never
 * changes after construction; cardData may be null, so readers must check it before use.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.common.models.home.JoinCyreRixCardData;

public abstract class JoinCardBase {

    public final JoinCyreRixCardData cardData;
    public final boolean enabled;

    public JoinCardBase(JoinCyreRixCardData joinCyreRixCardData, boolean enabled, int defaultsMask) {
        // Bit 0 of the mask leaves the card data unset
        this.cardData = (defaultsMask & 1) != 0 ? null : joinCyreRixCardData;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}

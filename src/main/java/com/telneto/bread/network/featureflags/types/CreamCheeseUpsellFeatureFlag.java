package com.telneto.bread.network.featureflags.types;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Feature flag payload holding the upsell title and the ids of the items recommended as upsells.
 */
@Keep
public final class CreamCheeseUpsellFeatureFlag {
    public final static int $stable = 8;

    private final List<Integer> recommendedUpsellItemIds;
    private final String title;

    /**
     * Both arguments are stored as given and neither is checked for null, so callers of the
     * getters must handle a null title or list.
     */
    public CreamCheeseUpsellFeatureFlag(String title, List<Integer> recommendedUpsellItemIds) {
        this.title = title;
        this.recommendedUpsellItemIds = recommendedUpsellItemIds;
    }

    public final List<Integer> getRecommendedUpsellItemIds() {
        return recommendedUpsellItemIds;
    }

    public final String getTitle() {
        return title;
    }
}

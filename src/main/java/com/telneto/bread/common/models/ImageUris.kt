/*
 * Holds the base addresses for each kind of remote image. The String extension getters build a new
 * instance on each call and read one field. A key is appended straight after the base, then a file
 * extension. Most bases end in a slash, so the key becomes the final path segment.
 */
package com.telneto.bread.common.models

class ImageUris {
    val staticMerchandisingUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/merchandising/"
    val catHeroCropUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/cathero/crop/"
    val staticLoyaltyCartUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/loyalty/cart/"
    val staticLoyaltyMeetCyreRixUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/loyalty/meet-mybakery/"

    /**
     * No trailing slash here, so the key is glued onto "reward". Key "abc" therefore yields
     * ".../rewards/reward" + "abc" + ".jpg".
     */
    val staticRewardStoreImagesUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile//loyalty/rewards/reward"
    val staticLoyaltyRewardsPageUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/loyalty/rewards-page/"
    val staticLoyaltyPointsHomeCardUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/loyalty/points-home-card/"
    val productUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/grid/dark/"
    val subscriptionsUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/subscriptions/"
    /**
     * This base and the pickup base below are paired with ".jpg" by their getters, while most
     * others get ".png".
     */
    val cafeFrontage = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/orderConfirmation/cafe-details/"
    val inCafePickUpImageUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/orderConfirmation/pickup-instructions/"
    /**
     * Like the reward store base, this ends in "reward" with no slash, so key "abc" gives
     * ".../cart-size/rewardabc.png".
     */
    val cartSizeRewardsUri = "https://www.bakery.example/content/dam/bakery/menu-omni/mobile/rewards/dark/cart-size/reward"
}

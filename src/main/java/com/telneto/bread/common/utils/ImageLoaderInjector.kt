package com.telneto.bread.common.utils

/**
 * Sets an [ImageLoader]'s injected image URIs, one member each, as Dagger's generated members
 * injector does; ImageLoader's own init calls it with what the app module provides.
 */
object ImageLoaderInjector {
    @JvmStatic fun injectCategoryHeroImageUri(instance: ImageLoader, value: String) { instance.categoryHeroImageUri = value }
    @JvmStatic fun injectCuratedHeroImageUri(instance: ImageLoader, value: String) { instance.curatedHeroImageUri = value }
    @JvmStatic fun injectEgiftCardBannerImageUri(instance: ImageLoader, value: String) { instance.egiftCardBannerImageUri = value }
    @JvmStatic fun injectGiftCardImageUri(instance: ImageLoader, value: String) { instance.giftCardImageUri = value }
    @JvmStatic fun injectHomeMessagingImageUri(instance: ImageLoader, value: String) { instance.homeMessagingImageUri = value }
    @JvmStatic fun injectHomeScreenCardsUri(instance: ImageLoader, value: String) { instance.homeScreenCardsUri = value }
    @JvmStatic fun injectIconImageDarkUri(instance: ImageLoader, value: String) { instance.iconImageDarkUri = value }
    @JvmStatic fun injectIconImageUri(instance: ImageLoader, value: String) { instance.iconImageUri = value }
    @JvmStatic fun injectIngredientImageUri(instance: ImageLoader, value: String) { instance.ingredientImageUri = value }
    @JvmStatic fun injectMenuBackgroundImageUri(instance: ImageLoader, value: String) { instance.menuBackgroundImageUri = value }
    @JvmStatic fun injectMenuImageUri(instance: ImageLoader, value: String) { instance.menuImageUri = value }
    @JvmStatic fun injectMerchandisingUri(instance: ImageLoader, value: String) { instance.merchandisingUri = value }
    @JvmStatic fun injectOfferCategoriesUri(instance: ImageLoader, value: String) { instance.offerCategoriesUri = value }
    @JvmStatic fun injectOfferDetailsImageUri(instance: ImageLoader, value: String) { instance.offerDetailsImageUri = value }
    @JvmStatic fun injectOptionRewardSmallIcon(instance: ImageLoader, value: String) { instance.optionRewardSmallIcon = value }
    @JvmStatic fun injectOrderStatusIconUri(instance: ImageLoader, value: String) { instance.orderStatusIconUri = value }
    @JvmStatic fun injectOrderStatusImageUri(instance: ImageLoader, value: String) { instance.orderStatusImageUri = value }
    @JvmStatic fun injectPickUpInCafeImageUri(instance: ImageLoader, value: String) { instance.pickUpInCafeImageUri = value }
    @JvmStatic fun injectPlacardDetailsImageUri(instance: ImageLoader, value: String) { instance.placardDetailsImageUri = value }
    @JvmStatic fun injectPlacardListCardImageUri(instance: ImageLoader, value: String) { instance.placardListCardImageUri = value }
    @JvmStatic fun injectPlacardListCuratedImageUri(instance: ImageLoader, value: String) { instance.placardListCuratedImageUri = value }
    @JvmStatic fun injectPlacardListImageRectUri(instance: ImageLoader, value: String) { instance.placardListImageRectUri = value }
    @JvmStatic fun injectPremiumProductUri(instance: ImageLoader, value: String) { instance.premiumProductUri = value }
    @JvmStatic fun injectProductBadgeImageUri(instance: ImageLoader, value: String) { instance.productBadgeImageUri = value }
    @JvmStatic fun injectProductUri(instance: ImageLoader, value: String) { instance.productUri = value }
    @JvmStatic fun injectRewardSmallIconUri(instance: ImageLoader, value: String) { instance.rewardSmallIconUri = value }
    @JvmStatic fun injectRewardsLargeIcon(instance: ImageLoader, value: String) { instance.rewardsLargeIcon = value }
    @JvmStatic fun injectSeasonalFavImageUri(instance: ImageLoader, value: String) { instance.seasonalFavImageUri = value }
    @JvmStatic fun injectSideIconUri(instance: ImageLoader, value: String) { instance.sideIconUri = value }
    @JvmStatic fun injectStaticMerchandisingUri(instance: ImageLoader, value: String) { instance.staticMerchandisingUri = value }
    @JvmStatic fun injectSubscriptionsCoffeeUri(instance: ImageLoader, value: String) { instance.subscriptionsCoffeeUri = value }
    @JvmStatic fun injectSubscriptionsReferralImageUri(instance: ImageLoader, value: String) { instance.subscriptionsReferralImageUri = value }
    @JvmStatic fun injectSubscriptionsUpsellImageUri(instance: ImageLoader, value: String) { instance.subscriptionsUpsellImageUri = value }
    @JvmStatic fun injectSubscriptionsUri(instance: ImageLoader, value: String) { instance.subscriptionsUri = value }
}

/*
 * Static setters that copy named string values onto public fields of an ImageLoader, one @Named
 * qualifier per field, in a class declared as a MembersInjector of ImageLoader. Each setter
 * assigns its url straight to the field with no checks, so null or empty values are stored as
 * given and a later call overwrites an earlier one. The qualifier, not the method name, ties each
 * value to its binding. Most qualifiers write a field with the same stem, but a few differ and are
 * noted at their setters.
 */
package com.telneto.bread.common.utils;

import dagger.MembersInjector;

import javax.inject.Named;

public abstract class ImageUrlInjector implements MembersInjector<ImageLoader> {
    /**
     * The rewards_small_icon_image value lands in rewardSmallIconUri, whose name uses the singular
     * reward.
     */
    @Named("rewards_small_icon_image")
    public static void setRewardsSmallIconImage(ImageLoader instance, String url) {
        instance.rewardSmallIconUri = url;
    }

    @Named("seasonal_fav_image_uri")
    public static void setSeasonalFavImageUri(ImageLoader instance, String url) {
        instance.seasonalFavImageUri = url;
    }

    @Named("side_icon_uri")
    public static void setSideIconUri(ImageLoader instance, String url) {
        instance.sideIconUri = url;
    }

    /**
     * static_merchandising writes staticMerchandisingUri, a separate field from the one the
     * merchandising qualifier further down writes.
     */
    @Named("static_merchandising")
    public static void setStaticMerchandising(ImageLoader instance, String url) {
        instance.staticMerchandisingUri = url;
    }

    /**
     * subscriptions_coffee_image is stored in subscriptionsCoffeeUri, without the Image part that
     * the referral and upsell fields carry.
     */
    @Named("subscriptions_coffee_image")
    public static void setSubscriptionsCoffeeImage(ImageLoader instance, String url) {
        instance.subscriptionsCoffeeUri = url;
    }

    @Named("subscriptions_referral_image")
    public static void setSubscriptionsReferralImage(ImageLoader instance, String url) {
        instance.subscriptionsReferralImageUri = url;
    }

    @Named("subscriptions_upsell_image")
    public static void setSubscriptionsUpsellImage(ImageLoader instance, String url) {
        instance.subscriptionsUpsellImageUri = url;
    }

    /**
     * The plain subscriptions_image value goes to subscriptionsUri, apart from the coffee,
     * referral and upsell fields.
     */
    @Named("subscriptions_image")
    public static void setSubscriptionsImage(ImageLoader instance, String url) {
        instance.subscriptionsUri = url;
    }

    /**
     * Category and curated hero images are held in two separate fields.
     */
    @Named("category_hero_image")
    public static void setCategoryHeroImage(ImageLoader instance, String url) {
        instance.categoryHeroImageUri = url;
    }

    @Named("curated_hero_image")
    public static void setCuratedHeroImage(ImageLoader instance, String url) {
        instance.curatedHeroImageUri = url;
    }

    @Named("egift_card_banner_image")
    public static void setEgiftCardBannerImage(ImageLoader instance, String url) {
        instance.egiftCardBannerImageUri = url;
    }

    @Named("gift_card_image")
    public static void setGiftCardImage(ImageLoader instance, String url) {
        instance.giftCardImageUri = url;
    }

    @Named("home_messaging_image")
    public static void setHomeMessagingImage(ImageLoader instance, String url) {
        instance.homeMessagingImageUri = url;
    }

    @Named("home_screen_cards_uri")
    public static void setHomeScreenCardsUri(ImageLoader instance, String url) {
        instance.homeScreenCardsUri = url;
    }

    /**
     * Dark and non-dark icon URIs are separate bindings; icon_image_uri below fills the non-dark
     * one.
     */
    @Named("icon_image_dark_uri")
    public static void setIconImageDarkUri(ImageLoader instance, String url) {
        instance.iconImageDarkUri = url;
    }

    @Named("icon_image_uri")
    public static void setIconImageUri(ImageLoader instance, String url) {
        instance.iconImageUri = url;
    }

    @Named("ingredient_image")
    public static void setIngredientImage(ImageLoader instance, String url) {
        instance.ingredientImageUri = url;
    }

    @Named("menu_background_image_uri")
    public static void setMenuBackgroundImageUri(ImageLoader instance, String url) {
        instance.menuBackgroundImageUri = url;
    }

    @Named("menu_image_uri")
    public static void setMenuImageUri(ImageLoader instance, String url) {
        instance.menuImageUri = url;
    }

    @Named("merchandising")
    public static void setMerchandising(ImageLoader instance, String url) {
        instance.merchandisingUri = url;
    }

    @Named("offer_categories")
    public static void setOfferCategories(ImageLoader instance, String url) {
        instance.offerCategoriesUri = url;
    }

    @Named("offer_details_image")
    public static void setOfferDetailsImage(ImageLoader instance, String url) {
        instance.offerDetailsImageUri = url;
    }

    /**
     * This binding is separate from rewards_small_icon_image and writes its own field.
     */
    @Named("option_rewards_small_icon_image")
    public static void setOptionRewardsSmallIconImage(ImageLoader instance, String url) {
        instance.optionRewardsSmallIconImageUri = url;
    }

    @Named("order_status_icon")
    public static void setOrderStatusIcon(ImageLoader instance, String url) {
        instance.orderStatusIconUri = url;
    }

    @Named("order_status_image")
    public static void setOrderStatusImage(ImageLoader instance, String url) {
        instance.orderStatusImageUri = url;
    }

    @Named("pick_up_in_cafe_image")
    public static void setPickUpInCafeImage(ImageLoader instance, String url) {
        instance.pickUpInCafeImageUri = url;
    }

    /**
     * premium_placard_list_image_uri is stored in premiumProductUri, a field name that does not
     * follow the qualifier.
     */
    @Named("premium_placard_list_image_uri")
    public static void setPremiumPlacardListImageUri(ImageLoader instance, String url) {
        instance.premiumProductUri = url;
    }

    @Named("product_badge_image_uri")
    public static void setProductBadgeImageUri(ImageLoader instance, String url) {
        instance.productBadgeImageUri = url;
    }

    /**
     * Each of the five placard qualifiers from here down writes its own field: card, curated,
     * details, rectangular list and plain list.
     */
    @Named("placard_list_card_image_uri")
    public static void setPlacardListCardImageUri(ImageLoader instance, String url) {
        instance.placardListCardImageUri = url;
    }

    @Named("placard_list_curated_image_uri")
    public static void setPlacardListCuratedImageUri(ImageLoader instance, String url) {
        instance.placardListCuratedImageUri = url;
    }

    @Named("placard_details_image_uri")
    public static void setPlacardDetailsImageUri(ImageLoader instance, String url) {
        instance.placardDetailsImageUri = url;
    }

    @Named("placard_list_image_rect_uri")
    public static void setPlacardListImageRectUri(ImageLoader instance, String url) {
        instance.placardListImageRectUri = url;
    }
    @Named("placard_list_image_uri")
    public static void setPlacardListImageUri(ImageLoader instance, String url) {
        instance.placardListImageUri = url;
    }

    /**
     * The large rewards icon is stored apart from the small one set at the top.
     */
    @Named("rewards_large_icon_image")
    public static void setRewardsLargeIconImage(ImageLoader instance, String url) {
        instance.rewardsLargeIconImageUri = url;
    }
}

/*
 * Turns image ids into Uris from format-string templates and loads them into ImageViews. At
 * construction the init block takes SharedPreferences, a Context and the template strings from the
 * application component. buildImageUri picks a 2x or 3x tag from screen density. buildMenuImageUri
 * picks the tag by template and may add a version suffix built from two stored preference strings.
 * loadImage turns such a Uri into a request on a lazily created loader. loadImageWithDefaults,
 * loadProductImage and loadOrderStatusImage call it with fixed templates and extensions.
 */
package com.telneto.bread.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.ImageView
import callbacks.ActionCallback
import dependency.ProvisionChecks
import app.orderui.ComposeUtils
import imaging.ImageViewDisplay
import app.injection.AppGlobals
import app.injection.CommonProvider
import javax.inject.Inject
import javax.inject.Named
import logging.AppLogger
import app.orderui.OrderFlowState
import transition.FadeTransitionFactory

/**
 * An Image Loader - inject to use
 */
class ImageLoader {
    /**
     * buildUri is plain concatenation with no separator or escaping added; baseUri "base/", key
     * "k1" and format ".jpg" give base/k1.jpg, so the caller must supply any slash.
     */
    companion object {
        /**
         * Create the uri to be used to load an image.
         *
         * @param key Id of the image.
         * @param baseUri Base image uri.
         * @param format Type of image: e.g. .jpg
         * @return the uri.
         */
        fun buildUri(key: String, baseUri: String, format: String): Uri {
            return Uri.parse(baseUri + key + format)
        }
    }


    @Inject
    @Named("gift_card_image")
    lateinit var giftCardImageUri: String

    @Inject
    @Named("egift_card_banner_image")
    lateinit var egiftCardBannerImageUri: String

    @Inject
    @Named("merchandising")
    lateinit var merchandisingUri: String

    @Inject
    @Named("static_merchandising")
    lateinit var staticMerchandisingUri: String

    @Inject
    @Named("offer_categories")
    lateinit var offerCategoriesUri: String

    @Inject
    @Named("menu_image_uri")
    lateinit var menuImageUri: String

    @Inject
    @Named("menu_background_image_uri")
    lateinit var menuBackgroundImageUri: String

    @Inject
    @Named("product_badge_image_uri")
    lateinit var productBadgeImageUri: String

    @Inject
    @Named("pick_up_in_cafe_image")
    lateinit var pickUpInCafeImageUri: String

    @Inject
    @Named("seasonal_fav_image_uri")
    lateinit var seasonalFavImageUri: String

    @Inject
    @Named("home_screen_cards_uri")
    lateinit var homeScreenCardsUri: String

    @Inject
    @Named("icon_image_uri")
    lateinit var iconImageUri: String

    @Inject
    @Named("side_icon_uri")
    lateinit var sideIconUri: String

    @Inject
    @Named("placard_list_image_uri")
    lateinit var productUri: String

    @Inject
    @Named("placard_list_card_image_uri")
    lateinit var placardListCardImageUri: String

    @Inject
    @Named("placard_list_image_rect_uri")
    lateinit var placardListImageRectUri: String

    @Inject
    @Named("premium_placard_list_image_uri")
    lateinit var premiumProductUri: String

    @Inject
    @Named("placard_list_curated_image_uri")
    lateinit var placardListCuratedImageUri: String

    @Inject
    @Named("placard_details_image_uri")
    lateinit var placardDetailsImageUri: String

    @Inject
    @Named("rewards_large_icon_image")
    lateinit var rewardsLargeIcon: String

    @Inject
    @Named("rewards_small_icon_image")
    lateinit var rewardSmallIconUri: String

    @Inject
    @Named("offer_details_image")
    lateinit var offerDetailsImageUri: String

    @Inject
    @Named("option_rewards_small_icon_image")
    lateinit var optionRewardSmallIcon: String

    @Inject
    @Named("order_status_icon")
    lateinit var orderStatusIconUri: String

    @Inject
    @Named("category_hero_image")
    lateinit var categoryHeroImageUri: String

    @Inject
    @Named("curated_hero_image")
    lateinit var curatedHeroImageUri: String

    @Inject
    @Named("ingredient_image")
    lateinit var ingredientImageUri: String

    @Inject
    @Named("subscriptions_image")
    lateinit var subscriptionsUri: String

    @Inject
    @Named("home_messaging_image")
    lateinit var homeMessagingImageUri: String

    @Inject
    @Named("subscriptions_referral_image")
    lateinit var subscriptionsReferralImageUri: String

    @Inject
    @Named("icon_image_dark_uri")
    lateinit var iconImageDarkUri: String

    @Inject
    @Named("subscriptions_upsell_image")
    lateinit var subscriptionsUpsellImageUri: String

    @Inject
    @Named("subscriptions_coffee_image")
    lateinit var subscriptionsCoffeeUri: String

    @Inject
    @Named("order_status_image")
    lateinit var orderStatusImageUri: String

    /**
     * This holds the menu and image cache version strings read by menuVersion and
     * imageCacheVersion.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Context supplies the display density for buildImageUri and is passed to the request builder
     * in loadImage.
     */
    @Inject
    lateinit var context: Context

    // Member injection from the application component
    init {
        // The fields are filled here from AppGlobals.component when the object is constructed, so
        // the templates, preferences and context are set before any method below can run. The
        // component must therefore exist before an ImageLoader is created.
        val component = AppGlobals.component
        sharedPreferences = component.createSharedPreferences()
        val module = component.applicationModule
        context = CommonProvider.provideContext(module)
        val seasonalFav = module.provideSeasonalFavImageUri()
        // Each template follows the same three steps: fetch it from the module, pass it to
        // ProvisionChecks.checkProvided, then hand it to ImageLoaderInjector together with this
        // instance.
        ProvisionChecks.checkProvided(seasonalFav)
        ImageLoaderInjector.injectSeasonalFavImageUri(this, seasonalFav)
        val homeScreenCards = module.provideHomeScreenCardsUri()
        ProvisionChecks.checkProvided(homeScreenCards)
        ImageLoaderInjector.injectHomeScreenCardsUri(this, homeScreenCards)
        val iconImage = module.provideIconImageUri()
        ProvisionChecks.checkProvided(iconImage)
        ImageLoaderInjector.injectIconImageUri(this, iconImage)
        val sideIcon = module.provideSideIconUri()
        ProvisionChecks.checkProvided(sideIcon)
        ImageLoaderInjector.injectSideIconUri(this, sideIcon)
        val product = module.providePlacardListImageUri()
        ProvisionChecks.checkProvided(product)
        ImageLoaderInjector.injectProductUri(this, product)
        val placardListCard = module.providePlacardListCardImageUri()
        ProvisionChecks.checkProvided(placardListCard)
        ImageLoaderInjector.injectPlacardListCardImageUri(this, placardListCard)
        val placardListImageRect = module.providePlacardListImageRectUri()
        ProvisionChecks.checkProvided(placardListImageRect)
        ImageLoaderInjector.injectPlacardListImageRectUri(this, placardListImageRect)
        val premiumProduct = module.providePremiumPlacardListImageUri()
        ProvisionChecks.checkProvided(premiumProduct)
        ImageLoaderInjector.injectPremiumProductUri(this, premiumProduct)
        val placardListCurated = module.providePlacardListCuratedImageUri()
        ProvisionChecks.checkProvided(placardListCurated)
        ImageLoaderInjector.injectPlacardListCuratedImageUri(this, placardListCurated)
        val placardDetails = module.providePlacardDetailsImageUri()
        ProvisionChecks.checkProvided(placardDetails)
        ImageLoaderInjector.injectPlacardDetailsImageUri(this, placardDetails)
        val rewardsLarge = module.provideRewardsLargeIconImageUri()
        ProvisionChecks.checkProvided(rewardsLarge)
        ImageLoaderInjector.injectRewardsLargeIcon(this, rewardsLarge)
        val rewardSmall = module.provideRewardsSmallIconImageUri()
        ProvisionChecks.checkProvided(rewardSmall)
        ImageLoaderInjector.injectRewardSmallIconUri(this, rewardSmall)
        val offerDetails = module.provideOfferDetailsImageUri()
        ProvisionChecks.checkProvided(offerDetails)
        ImageLoaderInjector.injectOfferDetailsImageUri(this, offerDetails)
        val optionRewardSmall = module.provideOptionRewardsSmallIconImageUri()
        ProvisionChecks.checkProvided(optionRewardSmall)
        ImageLoaderInjector.injectOptionRewardSmallIcon(this, optionRewardSmall)
        val categoryHero = module.provideCategoryHeroImageUri()
        ProvisionChecks.checkProvided(categoryHero)
        ImageLoaderInjector.injectCategoryHeroImageUri(this, categoryHero)
        val curatedHero = module.provideCuratedHeroImageUri()
        ProvisionChecks.checkProvided(curatedHero)
        ImageLoaderInjector.injectCuratedHeroImageUri(this, curatedHero)
        val ingredient = module.provideIngredientImageUri()
        ProvisionChecks.checkProvided(ingredient)
        ImageLoaderInjector.injectIngredientImageUri(this, ingredient)
        val subscriptions = module.provideSubscriptionsImageUri()
        ProvisionChecks.checkProvided(subscriptions)
        ImageLoaderInjector.injectSubscriptionsUri(this, subscriptions)
        val homeMessaging = module.provideHomeMessagingImageUri()
        ProvisionChecks.checkProvided(homeMessaging)
        ImageLoaderInjector.injectHomeMessagingImageUri(this, homeMessaging)
        val subscriptionsReferral = module.provideSubscriptionsReferralImageUri()
        ProvisionChecks.checkProvided(subscriptionsReferral)
        ImageLoaderInjector.injectSubscriptionsReferralImageUri(this, subscriptionsReferral)
        val iconImageDark = module.provideIconImageDarkUri()
        ProvisionChecks.checkProvided(iconImageDark)
        ImageLoaderInjector.injectIconImageDarkUri(this, iconImageDark)
        val subscriptionsUpsell = module.provideSubscriptionsUpsellImageUri()
        ProvisionChecks.checkProvided(subscriptionsUpsell)
        ImageLoaderInjector.injectSubscriptionsUpsellImageUri(this, subscriptionsUpsell)
        val subscriptionsCoffee = module.provideSubscriptionsCoffeeImageUri()
        ProvisionChecks.checkProvided(subscriptionsCoffee)
        ImageLoaderInjector.injectSubscriptionsCoffeeUri(this, subscriptionsCoffee)
        val orderStatusImage = module.provideOrderStatusImageUri()
        ProvisionChecks.checkProvided(orderStatusImage)
        ImageLoaderInjector.injectOrderStatusImageUri(this, orderStatusImage)
        val orderStatusIcon = module.provideOrderStatusIconUri()
        ProvisionChecks.checkProvided(orderStatusIcon)
        ImageLoaderInjector.injectOrderStatusIconUri(this, orderStatusIcon)
        val giftCard = module.provideGiftCardImageUri()
        ProvisionChecks.checkProvided(giftCard)
        ImageLoaderInjector.injectGiftCardImageUri(this, giftCard)
        val egiftCardBanner = module.provideEgiftCardBannerImageUri()
        ProvisionChecks.checkProvided(egiftCardBanner)
        ImageLoaderInjector.injectEgiftCardBannerImageUri(this, egiftCardBanner)
        val merchandising = module.provideMerchandisingImageUri()
        ProvisionChecks.checkProvided(merchandising)
        ImageLoaderInjector.injectMerchandisingUri(this, merchandising)
        val staticMerchandising = module.provideStaticMerchandisingUri()
        ProvisionChecks.checkProvided(staticMerchandising)
        ImageLoaderInjector.injectStaticMerchandisingUri(this, staticMerchandising)
        val offerCategories = module.provideOfferCategoriesImageUri()
        ProvisionChecks.checkProvided(offerCategories)
        ImageLoaderInjector.injectOfferCategoriesUri(this, offerCategories)
        val menuImage = module.provideMenuImageUri()
        ProvisionChecks.checkProvided(menuImage)
        ImageLoaderInjector.injectMenuImageUri(this, menuImage)
        val menuBackgroundImage = module.provideMenuBackgroundImageUri()
        ProvisionChecks.checkProvided(menuBackgroundImage)
        ImageLoaderInjector.injectMenuBackgroundImageUri(this, menuBackgroundImage)
        val productBadge = module.provideProductBadgeImageUri()
        ProvisionChecks.checkProvided(productBadge)
        ImageLoaderInjector.injectProductBadgeImageUri(this, productBadge)
        val pickUpInCafe = module.providePickUpInCafeImageUri()
        ProvisionChecks.checkProvided(pickUpInCafe)
        ImageLoaderInjector.injectPickUpInCafeImageUri(this, pickUpInCafe)
    }


    /**
     * The plain prefix an image key is appended to with [buildUri]: the merchandising folder.
     */
    fun getImageBaseUrl(): String = merchandisingUri

    /**
     * This is a second name for getImageBaseUrl and returns the same merchandising template.
     */
    fun imageBaseUrl(): String = getImageBaseUrl()

    /**
     * With template "img/%s_%s" and key "latte", a density of 3.0 gives img/latte_3x.png and 2.0
     * gives img/latte_2x.png. Exactly 2.5 already selects 3x. The extension is appended after
     * formatting, so it can't collide with a specifier.
     */
    fun buildImageUri(key: String, uri: String, extension: String = ".png"): Uri {
        val dp = context.resources.displayMetrics.density
        val args = arrayOf(key, if (dp >= 2.5) "3x" else "2x")
        val uriStr = java.lang.String.format(uri, *args) + extension

        return Uri.parse(uriStr)
    }
    /**
     * Create the Uri to be used to load menu image.
     *
     * @param id Id of the image.
     * @param uriWithFormatSpecifiers Base image uri.
     * @param format Type of image: e.g. .jpg
     * @return the uri.
     */
    fun buildMenuImageUri(id: String?, uriWithFormatSpecifiers: String, format: String): Uri {
        // The Uri is built in two steps: the id and a size tag are formatted into the template,
        // then either the bare format or a version segment plus the format is appended. For a %s
        // specifier, String.format renders a null id as the text null.
        val uriResizedUrl: Uri
        var uriUrl = ""
        // The choice rests on string equality, not identity. Only a template whose text equals
        // rewardSmallIconUri gets 2x; every other template gets 3x, whatever the screen density.
        if (uriWithFormatSpecifiers == rewardSmallIconUri) {
            uriUrl = java.lang.String.format(uriWithFormatSpecifiers, id, "2x")
        } else {
            uriUrl = java.lang.String.format(uriWithFormatSpecifiers, id, "3x")
        }

        // The four templates in this set get only the format appended. Membership is by string
        // value, so any other template with the same text as one of them is treated the same way.
        val hashSimilar = hashSetOf(subscriptionsCoffeeUri, menuImageUri, menuBackgroundImageUri, pickUpInCafeImageUri)
        if (hashSimilar.contains(uriWithFormatSpecifiers)) {
            uriResizedUrl = Uri.parse(uriUrl + format)
        } else {
            // Other templates get the result of g_2.u called with a dot and both stored versions,
            // placed between the formatted text and the format. An empty stored version still
            // reaches u as an empty string.
            uriResizedUrl = Uri.parse(
                uriUrl + com.braze.jetpackcompose.contentcards.g_2.u(".", menuVersion, imageCacheVersion) + format
            )
        }
        // Every Uri this method builds is written to the log at error level.
        AppLogger.logger.e("IMAGE! %s", uriResizedUrl.toString())
        return uriResizedUrl
    }
    /**
     * Load image with all options available for loading
     */
    fun loadImage(
        imageView: ImageView?, baseUrlWithFormatSpecifier: String?, id: String?, type: String?, defaultImageId: Int? = null, scale: coil.size.Scale? = null,
        flowState: OrderFlowState? = null, transformations: List<*>? = null
    ) {
        // A null view ends the call before any Uri is built or any preference is read.
        if (imageView == null) {
            return
        }
        // A null template or type throws here; only the id may be null.
        val uri = buildMenuImageUri(id, baseUrlWithFormatSpecifier!!, type!!)
        val builder = coil.request.h_2(context)
        builder.c = uri
        builder.d = ImageViewDisplay(imageView)
        builder.y = null
        builder.z = null
        builder.A = null
        // The fade transition is given the two numbers shown and assigned to the builder's i
        // field.
        builder.i = FadeTransitionFactory(225, 2)
        builder.m = false
        // The flowState is passed to ImageTarget as is, so the default null reaches it too.
        builder.e = ImageTarget(flowState, imageView)
        // A non-null default image id is written to both the t and u fields of the builder. Null
        // leaves both untouched.
        if (defaultImageId != null) {
            builder.t = defaultImageId
            builder.u = defaultImageId
        }
        if (scale != null) {
            builder.x = scale
        }
        // The transformations are converted by ComposeUtils.toList before they are assigned to h.
        // Null leaves h as the builder set it.
        if (transformations != null) {
            builder.h = ComposeUtils.toList(transformations)
        }
        (imageLoader.value as coil.t_2).b(builder.a())
    }
    /**
     *  Full defaults image load
     */
    fun loadImageWithDefaults(
        vw: ImageView?,
        resource: String?,
        itemId: String?,
        fileType: String?,
        defaultImageId: Int? = null,
        scale: coil.size.Scale? = null,
        flowState: OrderFlowState? = null
    ) {
        // This forwards every argument and always passes null transformations, so the builder's h
        // field stays as constructed.
        loadImage(vw, resource, itemId, fileType, defaultImageId, scale, flowState, null)
    }
    /**
     *  Load product image
     */
    fun loadProductImage(vw: ImageView?, itemId: String?, defaultImageId: Int?) {

        if (false == true) {
            loadImageWithDefaults(
                vw, premiumProductUri, itemId, ".png",
                scale = coil.size.Scale.FIT,
                flowState = OrderFlowState(this, vw!!, productUri, itemId)
            )
        } else {
            // Product images use the productUri template with .png and FIT scaling. The caller's
            // defaultImageId goes through to loadImage.
            loadImageWithDefaults(
                vw, productUri, itemId, ".png",
                defaultImageId,
                scale = coil.size.Scale.FIT
            )
        }
    }

    /**
     * The order status image uses .jpg with no default image, scale or flow state. Its template is
     * not in the four-entry set in buildMenuImageUri, so the version suffix is added and the tag
     * is 3x.
     */
    fun loadOrderStatusImage(vw: ImageView, itemId: String?) {
        loadImageWithDefaults(
            vw, orderStatusImageUri, itemId, ".jpg",
        )
    }

    /**
     * The preference is read again on every call, so a newly saved menu version affects the next
     * Uri built. A missing key yields an empty string.
     */
    private val menuVersion: String?
        get() {
            return sharedPreferences.getString("MENU_VERSION", "")
        }

    /**
     * This works like menuVersion but reads the image cache version, which is the third argument
     * to u in buildMenuImageUri.
     */
    private val imageCacheVersion: String?
        get() {
            return sharedPreferences.getString("IMAGE_CACHE_VERSION", "")
        }

    /**
     * The loader is created by ActionCallback on the first loadImage that reaches
     * imageLoader.value and is reused for later requests.
     */
    private val imageLoader = lazy(ActionCallback(this, 24))
}

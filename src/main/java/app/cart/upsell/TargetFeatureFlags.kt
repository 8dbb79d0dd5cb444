/*
 * Caches Adobe Target configuration objects in nullable fields and loads them on demand through
 * the injected TargetContentLoader. The with and require methods hand a cached value straight to
 * the caller's callback. When nothing is cached they ask the loader for the matching
 * ConfigLocation name and pass a FlagStoreCallback that holds this instance, the callback and an
 * index (0, 1 or 2). fetchUpsellDrawer loads only the first of several location names and hands
 * the rest to UpsellEligibilityCallback. resetAndPrefetch dispatches a cache-reset event, then
 * passes one list, built from every ConfigLocation plus the names in the loaded master drawer, to
 * Target.a.
 */
package app.cart.upsell

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Target
import com.google.firebase.c_2
import com.telneto.bread.common.models.category.MustHaveMealsCategoryData
import app.injection.AppGlobals
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda
import com.telneto.bread.network.featureflags.CategoryHeroRecommendationsFeatureFlag
import com.telneto.bread.network.featureflags.SubscriptionWebviewFeatureFlag
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.featureflags.types.BakeryUpsellCarouselFeatureFlag
import com.telneto.bread.network.featureflags.types.CartUpsellCarouselFeatureFlag
import com.telneto.bread.network.featureflags.types.DefaultRPUFeatureFlag
import com.telneto.bread.network.featureflags.types.HomescreenRecommendationsFeatureFlag
import com.telneto.bread.network.featureflags.types.MasterTargetDrawerActivity
import com.telneto.bread.network.featureflags.types.MenuSearchServiceConfig
import com.telneto.bread.network.featureflags.types.UpsellDrawerFeatureFlag
import com.stripe.android.camera.p_2
import logging.Logger2
import com.adobe.marketing.mobile.TargetParameters as TargetParams
import com.adobe.marketing.mobile.TargetPrefetch as TargetParamsEntry
import com.adobe.marketing.mobile.TargetParameters.Builder as TargetParamsSource
import javax.inject.Inject

class TargetFeatureFlags @Inject constructor(
    val contentRetriever: TargetContentLoader,
) {
    /**
     * Kotlin runs init blocks and property initializers in source order, so this block runs before
     * every property declared below it. Any value the inject call assigns to one of those
     * properties would be replaced by its initial value.
     */
    init {
        Logger2.instance.tag(TargetFeatureFlags::class.java.simpleName)
        AppGlobals.appComponent.inject(this)
    }

    val targetCallback = c_2(27)

    val pendingCallbacks = LinkedHashMap<String, Any?>()

    var featureEnabled: Boolean? = null

    var secondaryFeatureEnabled: Boolean? = null

    /** The flag the order-confirmation load answers (null until loaded; sign-in clears it). */
    var loaded: Boolean? = null

    /** The flag the how-it-works load answers (null until loaded; sign-in clears it). */
    var cleared: Boolean? = null

    var cartUpsellCarousel: CartUpsellCarouselFeatureFlag? = null

    var cartRecommendations: AdobeTargetRecommendations? = null

    var bakeryUpsellCarousel: BakeryUpsellCarouselFeatureFlag? = null

    var recommendations: AdobeTargetRecommendations? = null

    var homescreenRecommendations: HomescreenRecommendationsFeatureFlag? = null

    /** The home screen's recommendations and the day part they were loaded for. */
    var locationPair: Pair<com.telneto.bread.common.models.DayPart, AdobeTargetRecommendations?>? = null

    var heroRecommendations: AdobeTargetRecommendations? = null

    /** The retired product page's related recommendations (its configured Target location). */
    var adobeTargetRecommendations: AdobeTargetRecommendations? = null

    var menuSearchConfig: MenuSearchServiceConfig? = null

    var masterDrawer: MasterTargetDrawerActivity? = null

    /**
     * A cached value is used when present. The let block returns Unit, which is non-null, so the
     * run branch executes only when masterDrawer is null. The load uses noOSAdornedName and index
     * 1.
     */
    fun requireMasterDrawer(callback: (config: MasterTargetDrawerActivity) -> Unit) {
        masterDrawer?.let { callback(it) } ?: run {
            contentRetriever.loadContent(
                ConfigLocation.MASTER_TARGET_DRAWER_ACTIVITY.noOSAdornedName,
                MasterTargetDrawerActivity::class.java,
                FlagStoreCallback(this, callback, 1),
            )
        }
    }

    var subscriptionWebview: SubscriptionWebviewFeatureFlag? = null

    /**
     * Follows the same cache-or-load pattern as requireMasterDrawer, but looks up the adornedName
     * of SUBSCRIPTION_WEBVIEW and uses index 0. The callback's return value is ignored in both
     * branches.
     */
    fun withSubscriptionWebview(callback: (SubscriptionWebviewFeatureFlag) -> Any?) {
        if (subscriptionWebview != null) {
            callback(subscriptionWebview!!)
        } else {
            contentRetriever.loadContent(
                ConfigLocation.SUBSCRIPTION_WEBVIEW.adornedName,
                SubscriptionWebviewFeatureFlag::class.java,
                FlagStoreCallback(this, callback, 0),
            )
        }
    }

    /**
     * An empty locationNames list calls the callback with null at once and never reaches the
     * loader. Otherwise only the first name is loaded now, after p_2.w. For ["a", "b"] the load is
     * for p_2.w("a"), and item, the full list and "a" go to UpsellEligibilityCallback.
     */
    fun fetchUpsellDrawer(item: Long, locationNames: List<String>, callback: ConfirmCafeLambda) {
        if (locationNames.isEmpty()) {
            callback.invoke(null)
            return
        }

        val locationName = locationNames.first()

        contentRetriever.loadContent(
            p_2.w(locationName),
            UpsellDrawerFeatureFlag::class.java,
            UpsellEligibilityCallback(this, item, locationNames, callback, locationName),
        )
    }

    var mustHaveMeals: MustHaveMealsCategoryData? = null

    var categoryHeroRecommendations: CategoryHeroRecommendationsFeatureFlag? = null

    var defaultRpu: DefaultRPUFeatureFlag? = null

    /**
     * Follows the cache-or-load pattern of requireMasterDrawer, using the noOSAdornedName of
     * MUST_HAVE_MEALS_CATEGORY and index 2.
     */
    fun withMustHaveMeals(callback: (MustHaveMealsCategoryData) -> Unit) {
        if (mustHaveMeals != null) {
            callback(mustHaveMeals!!)
        } else {
            contentRetriever.loadContent(
                ConfigLocation.MUST_HAVE_MEALS_CATEGORY.noOSAdornedName,
                MustHaveMealsCategoryData::class.java,
                FlagStoreCallback(this, callback, 2),
            )
        }
    }

    // Clears Target's prefetch cache, then prefetches every known location again.
    fun resetAndPrefetch() {
        MobileCore.dispatchEvent(
            Event.Builder(
                "TargetClearPrefetchCache",
                "com.adobe.eventType.target",
                "com.adobe.eventSource.requestReset",
            )
                .setEventData(hashMapOf<String, Any>("clearcache" to true))
                .build()
        )

        // Each ConfigLocation adds one entry under its adornedName with freshly built empty
        // parameters, so three enum values give three entries.
        val list: MutableList<TargetParamsEntry> = mutableListOf()
        ConfigLocation.values().forEach {
            list.add(
                TargetParamsEntry(
                    it.adornedName,
                    TargetParams(TargetParamsSource())
                )
            )
        }

        // These names are added only once masterDrawer and its android part are loaded, upsell
        // names first. They go through p_2.w rather than adornedName, and duplicates are kept: two
        // upsell names and one recommendation name add three entries.
        masterDrawer?.android?.let { android ->
            (android.addToCartUpsellLocationNames + android.recommendationLocationNames).forEach {
                list.add(TargetParamsEntry(p_2.w(it), TargetParams(TargetParamsSource())))
            }
        }

        Target.a(list, targetCallback)
    }
}

/*
 * Builds the screen for a retired placard and loads a carousel of replacement recommendations for
 * it. On construction it pulls its dependencies from the app component and looks up the placard
 * for the current cafe. It then fills viewState, tracks the screen, and collects seed ids from the
 * local database and, when configured, from Adobe Target before calling fetchRecommendations. That
 * call filters the loaded items by remaining quantity and swaps them into viewState. The search
 * helper and the menu controller share this view model's network, navigation and event-channel
 * managers.
 */
package com.telneto.bread.features.pdp.retiredplacard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.ReservationAnalytics
import analytics2.ScreenTrackingOverrides
import app.auth2.AuthManager
import app.availability.QuantityLimitCalculator
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.menu.MenuItemController
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import app.orderui.ComposeUtils.createState
import com.telneto.bread.common.models.ReplacementRecommendationItem
import app.di2.DaggerAppComponent
import java.sql.SQLException
import javax.inject.Inject
import logging.Logger2
import app.cart.upsell.TargetFeatureFlags

class RetiredPlacardViewModel
@Inject
constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    // Falls back to 3L when the saved state has no "PLACARD_ID"; categoryName falls back to an
    // empty string and is only used for analytics.
    private val placardId: Long = savedStateHandle["PLACARD_ID"] ?: 3L
    private val categoryName: String = savedStateHandle["CATEGORY_NAME"] ?: ""

    // Shared with searchHelper, and fetchRecommendations also runs its request through this
    // manager.
    private val requestManager = NetworkManager(viewModelScope)
    val productManager: NavigationManager = NavigationManager(viewModelScope)
    private val carouselManager: EventChannelManager<Any> = EventChannelManager(viewModelScope)

    // The same three managers are handed to both helpers, so navigation and events from search and
    // from the carousel go through one channel each.
    val searchHelper: SearchPlacardViewModel = SearchPlacardViewModel(viewModelScope, requestManager, productManager, carouselManager)
    val menuManager = MenuItemController(viewModelScope, productManager, carouselManager)

    // Stays null when the placard is not found, and later ?.copy updates then do nothing.
    val viewState = createState<RetiredPlacardViewState?>(null)

    val recommendationsState = createState(emptyList<ProductCardItem>())

    // init assigns every injected field directly from the app component, because it reads them
    // during construction.
    @Inject lateinit var recommendationItemsUseCase: RetiredPlacardDependencies

    @Inject lateinit var menuRepository: MenuRepository

    @Inject lateinit var cartModel: OrderCartManager

    @Inject lateinit var menuModel: OrderMenuRepository

    @Inject lateinit var authManager: AuthManager

    @Inject lateinit var targetServiceModel: TargetFeatureFlags

    @Inject lateinit var globalConfigModel: GlobalConfigModel

    @Inject lateinit var retiredPlacardAnalytics: ReservationAnalytics

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var quantityRulesHelper: QuantityLimitCalculator

    // Null when the current cafe has no placard with placardId; later uses guard with ?. or run.
    val placard: Placard?

    init {
        val app = TelnetoApp.getAppComponent() as DaggerAppComponent
        cartModel = app.cartModel.get()
        menuRepository = app.createRepositoriesFromChain()
        imageLoader = app.cardAnalytics.get()
        recommendationItemsUseCase = RetiredPlacardDependencies(
            app.globalConfigModel.get(),
            app.menuUseCases(),
            app.createOrderUseCases(),
            app.cartUiModel.get()
        )
        menuModel = app.orderRepository.get()
        targetServiceModel = app.targetServiceProvider.get()
        globalConfigModel = app.globalConfigModel.get()
        retiredPlacardAnalytics = ReservationAnalytics(app.analyticsProvider.get())
        authManager = app.telnetoAccountManager.get()
        quantityRulesHelper = app.createPromoModel()

        // Must come after cartModel and menuRepository are assigned, since it reads the cafe id
        // from the cart session.
        placard = menuRepository.findPlacard(cartModel.cafeSession.currentCafeId, placardId)

        placard?.run {
            val imageData = AsyncImageData(
                uri = imageLoader.buildMenuImageUri(
                    id = imageKeyForPlacardList,
                    uriWithFormatSpecifiers = imageLoader.placardListImageRectUri,
                    format = ".jpg"
                ),
                contentDescription = "",
                fallbackResId = R.drawable.ic_loading_placeholder_product,
                id = "product_image"
            )
            val productTitle = this.name.orEmpty()
            val productDescription = this.description.orEmpty()
            val retiredReasonLabel = this.availabilityStage.displayText
            val recommendationsTitle = globalConfigModel.pdpRelatedRecommendations?.headlineText
            val recommendationsDescription = globalConfigModel.pdpRelatedRecommendations?.subText

            // The carousel starts empty here and is replaced once fetchRecommendations succeeds.
            viewState.value = RetiredPlacardViewState(
                imageData = imageData,
                retiredReasonLabel = retiredReasonLabel,
                productTitle = productTitle,
                productDescription = productDescription,
                recommendationsTitle = recommendationsTitle,
                recommendationsDescription = recommendationsDescription,
                recommendationsItems = createState(emptyList())
            )
        }

        // Null when the database query fails; both request paths below treat that as an empty
        // list.
        val recSeedList = replacementPlacardIdsForRetiredProduct()

        // With a Target location configured, recommendations are requested from Adobe Target first
        globalConfigModel.pdpRelatedRecommendations?.recommendationActivityLocationName?.let { mboxName: String ->
            targetRecommendationsForRetiredProducts(
                mboxName = mboxName
            ) { targetRecommendations ->
                val optSetIds = targetRecommendations?.adobeRecommendations?.items?.mapNotNull { it.id.toLongOrNull() } ?: emptyList()
                // Target ids that do not parse as Long are dropped, so ["12", "abc"] yields [12],
                // and a null Target result gives no option-set ids.
                fetchRecommendations(placardIds = recSeedList ?: emptyList(), optionSetIds = optSetIds)
            }
        } ?: fetchRecommendations(
            placardIds = recSeedList ?: emptyList(),
            optionSetIds = emptyList()
        )

        // String templates print a missing placard's fields as "null", giving
        // "PDP_nullProduct_null".
        val pageName = "PDP_${placard?.availabilityStage}Product_${placard?.name}"

        // Product dimensions are sent only when the placard has a default option set; otherwise
        // the screen is tracked with an empty map.
        val options = placard?.defaultOptSet?.let { optSet ->
            var options = mapOf(
                "cd.appProductView" to "1",
                "cd.appProductID" to optSet.itemId.toString(),
                "cd.appProductName" to optSet.name,
                "cd.appPageType" to pageName,
                "cd.appPageLevel1" to "PDP_Inactive",
                "cd.appProductCategory" to categoryName
            )
            // The subcategory key is added only when the placard has a non-null subcategory name.
            placard?.subCategoryName?.let { subCategory ->
                options = options.plus(Pair("cd.appProductSubCategory", subCategory))
            }
            options
        } ?: emptyMap()

        retiredPlacardAnalytics.analytics.trackScreen(null, ScreenTrackingOverrides(pageName, options))
    }

    var isSubscribed: Boolean = false
    var isRefreshing: Boolean = false

    // Reads the replacement records for this placard in the menu repository's current cafe and
    // returns their replacement ids. Records whose replacementPlacardId is null are skipped. A
    // SQLException is logged and becomes null rather than propagating.
    private fun replacementPlacardIdsForRetiredProduct(): List<Long>? {
        return try {
            val records = menuModel.repository.addressDao.get().queryBuilder().where()
                .eq("cafeId", menuModel.cafeIdProvider.currentCafeId)
                .and()
                .eq("retiredPlacardId", placardId)
                .query()

            records.mapNotNull { item ->
                (item as ReplacementRecommendationItem).replacementPlacardId
            }
        } catch (e: SQLException) {
            Logger2.instance.error("find recommendations failed: placardId: $placardId Exception: $e")
            null
        }
    }

    // Resolves Target recommendations and hands them to onSuccess. A mbox name "pdp" becomes the
    // location "NA-pdp-production". A loaded result is stored on targetServiceModel before the
    // callback. A null result is stored too, so the next call loads again.
    private fun targetRecommendationsForRetiredProducts(
        mboxName: String,
        onSuccess: (AdobeTargetRecommendations?) -> Unit
    ) {
        val targetLocation = "NA-$mboxName-production"
        // Recommendations already loaded from Target are reused
        val cachedRecommendations = targetServiceModel.adobeTargetRecommendations
        if (cachedRecommendations != null) {
            onSuccess(cachedRecommendations)
        } else {
            targetServiceModel.contentRetriever.loadContent(targetLocation, AdobeTargetRecommendations::class.java) { targetRecommendations ->
                targetRecommendations as AdobeTargetRecommendations?
                targetServiceModel.adobeTargetRecommendations = targetRecommendations
                onSuccess(targetRecommendations)
            }
        }
    }

    // The customize-tap event is sent only when a placard is loaded, but the customize screen
    // opens in every case.
    fun onCustomizeProduct(product: ProductCardItem) {
        placard?.run {
            retiredPlacardAnalytics.analytics.sendEvent(
                action = "PDP Product Carousel Customize Tap",
                contextData = mapOf(
                    "cd.appPageName" to "PDP_${availabilityStage}Product_$name"
                )
            )
        }
        menuManager.openCustomize(product, false)
    }

    // region recommendations
    fun fetchRecommendations(placardIds: List<Long>, optionSetIds: List<Long>) {
        // Loads recommendation items without a loading spinner, after removing duplicate ids from
        // both lists, so [5, 5, 7] becomes [5, 7]. A null success result leaves the carousel
        // unchanged, and an error clears it to an empty list.
        requestManager.start(
            params = ExecuteParams(
                request = {
                    recommendationItemsUseCase.loadRecommendations(
                        fulfillmentDate = cartModel.fulfillmentDate.orEmpty(),
                        placardIds = placardIds.distinct(),
                        optsetIds = optionSetIds.distinct(),
                        isFromRetiredPDP = true
                    )
                },
                onSuccess = { items ->
                    items?.run {
                        // Items with no remaining orderable quantity are hidden from the carousel.
                        val filteredItems: MutableList<ProductCardItem> = filter { quantityRulesHelper.getRemainingQuantity(it.placardId) > 0 }.toMutableList()

                        // A fresh MutableState is placed into a copied view state, so observers of
                        // viewState see a new value.
                        viewState.value = viewState.value?.copy(recommendationsItems = createState(filteredItems))

                        // Only the ids left after filtering are reported. For ids [4, 9] the
                        // products field becomes ";4,;9".
                        val viewedPlacardIds = filteredItems.map { it.placardId }

                        placard?.let { productData: Placard ->
                            retiredPlacardAnalytics.analytics.sendEvent(
                                action = "PDP Product Carousel View",
                                contextData = mapOf(
                                    "cd.appPageName" to "PDP_${productData.availabilityStage}Product_${productData.name}",
                                    "&&.products" to viewedPlacardIds.joinToString(separator = ",") { ";$it" }
                                )
                            )
                        }
                    }
                },
                onError = {
                    viewState.value = viewState.value?.copy(recommendationsItems = createState(emptyList()))
                },
                showLoadingSpinner = false
            )
        )
    }
    // endregion
}

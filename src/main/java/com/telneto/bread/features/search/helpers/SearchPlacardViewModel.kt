/*
 * Prepares customization data and dialogs for a placard shown in search. At construction it takes
 * each collaborator from the app component. getPlacardDetailsModel then lazily builds one
 * customization presenter that every other method shares. refreshPlacardDetails loads the
 * placard's customization and the cafe's schedule and stockout data into that presenter. The
 * component queries compare the out-of-stock and optional filters over that draft and return empty
 * lists until a draft and the repository's scheduleAndStockout both exist. createOutOfStockModal
 * uses those results to choose plural strings and to report analytics.
 */
package com.telneto.bread.features.search.helpers

import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.WithLink
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationCallbacks
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.menu.MenuItemTagResolver
import com.telneto.bread.features.pdp.NoOpCallback
import com.telneto.bread.features.pdp.PdpActionRunner
import com.telneto.bread.features.pdp.PdpDataSource as PlacardDetailsRepository
import com.telneto.bread.features.pdp.PlacardDetailsViewModel
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.features.pdp.ProductCustomizationPresenter
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.CallbackAction
import com.telneto.bread.order.CartItemPricingHelper
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.views.orderconfirmation.recovery.filterOptionalComponents
import com.telneto.bread.views.orderconfirmation.recovery.filterOutOfStockComponents
import app.availability.AvailabilityChecker2
import app.availability.ModifierCapValidator
import app.analytics3.OosIngredientAnalytics
import app.payment3.ComboPreferences
import app.di2.DaggerAppComponent
import scope.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Everything comes through the constructor or init, so an instance can be created directly and
 * needs no external injection call before use.
 */
class SearchPlacardViewModel(
    private val viewModelScope: AppCoroutineScope,
    private val networkManager: NetworkManager,
    val navigationChannel: NavigationCallbacks,
    private val eventChannel: EventChannelManager<Any>
) {
    /**
     * Built once in init and handed to the presenter, so every customization this class creates is
     * priced through the same helper.
     */
    private val cartItemsModel: CartItemPricingHelper
    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var productTagsHelper: MenuItemTagResolver

    @Inject
    lateinit var customizationsUtil: ModifierCapValidator

    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository

    @Inject
    lateinit var comboItemHelper: ComboPreferences

    @Inject
    lateinit var availabilityResolver: AvailabilityChecker2

    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var cartItemHelper: CartItemFormatter

    @Inject
    lateinit var productStateHolder: PlacardDetailsRepository

    @Inject
    lateinit var outOfStockIngredientModalAnalytics: OosIngredientAnalytics

    /**
     * Stays null until the first getPlacardDetailsModel call and then holds the single presenter
     * for this instance.
     */
    private var placardDetailsModel: ProductCustomizationPresenter? = null

    /**
     * Order matters here: cartItemsModel is built last because it reads cartItemHelper, which must
     * already be assigned.
     */
    init {
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        cartModel = appComponent.cartModel.get()
        availabilityResolver = appComponent.createCartRedeemer()
        // Created here and then filled by the component's injectProductDetails before it is
        // stored; the tags helper below follows the same pattern.
        val detailsProvider = PlacardDetailsRepository()
        appComponent.injectProductDetails(detailsProvider)
        productStateHolder = detailsProvider

        schedulesAndQuantityRulesModel = appComponent.menuPricingProvider.get()
        menuModel = appComponent.orderRepository.get()
        val globalConfig = appComponent.globalConfigModel.get()
        customizationsUtil = ModifierCapValidator(globalConfig)
        comboItemHelper = appComponent.comboPreferencesProvider.get()
        cartItemHelper = appComponent.createCartOrderModel()
        val tagsHelper = MenuItemTagResolver()
        appComponent.injectMenuFragment(tagsHelper)
        productTagsHelper = tagsHelper

        outOfStockIngredientModalAnalytics = appComponent.createSearchAnalytics()

        // Initialize cartItemsModel
        cartItemsModel = CartItemPricingHelper(null as PlacardDetailsViewModel?, cartItemHelper)
    }

    /**
     * Fetches the customization with retries on the IO dispatcher, fills the presenter's stockout
     * only when it is missing, and then applies the fetched customization.
     */
    suspend fun refreshPlacardDetails(placardId: Long?, setId: Long) {
        // A fresh manager on the same scope, separate from the constructor's networkManager that
        // fetchData uses.
        val networkManager = NetworkManager(viewModelScope)
        // The first argument is the cafe's id; without one, or without customizations there, the
        // current cafe's are taken.
        val result = networkManager.retryRequest {
            withContext(Dispatchers.IO) {
                placardId?.let { menuModel.session.getCustomization(it, setId) }
                    ?: menuModel.session.getCustomization(menuModel.cafeIdProvider.currentCafeId, setId)
            }
        }

        // Stockout is fetched at most once per presenter, so later refreshes reuse it even if the
        // cart's fulfillment date has changed.
        if (getPlacardDetailsModel().stockout == null) {
            // The !! throws if the cart has no cafe yet, so this method expects a cafe to be
            // selected.
            val cafeId = cartModel.cafeId!!
            val selectedDate = cartModel.formattedFulfillmentDate

            getPlacardDetailsModel().stockout = schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(
                cafeId,
                selectedDate,
                true
            )
        }

        // Runs after the stockout step, so the presenter already holds stockout data when the
        // customization is applied.
        getPlacardDetailsModel().applyCustomizations(result, NoOpCallback(1))
    }

    /**
     * Example: with unavailable names ["Oat milk"], count is 1 and the title receives "Oat milk".
     * With ["A","B"], count is 2, the title receives "" and the body receives "A,B".
     */
    fun createOutOfStockModal(
         placard: Placard,
         orderAnywayAction: () -> Unit,
         cancelAction: () -> Unit
    ): ModalData {
        val placardName: String = placard.getName()

        // Fires every time a modal is built, not when it is shown. It reports the screen label and
        // the placard id after wrapWithSemicolons.
        outOfStockIngredientModalAnalytics.trackIngredientModalView(
            getUnavailableComponentNames(),
            "Category_Landing",
            listOf(placard.getPlacardId().toString().wrapWithSemicolons()),
            placardName
        )

        // Each call to getUnavailableComponentNames runs the stock filter again, so this method
        // recomputes the list several times.
        val count = getUnavailableComponentNames().size
        val modalTitle = if (getUnavailableComponentNames().size == 1) getUnavailableComponentNames()[0] else ""

        val title = StringResource(true, R.plurals.ingredient_outOfStock_title, count, modalTitle)

        val bodyMarkdown =
            StringResource(true, R.plurals.ingredient_outOfStock_body, count, getUnavailableComponentNames().joinToString(","))

        val description = MarkdownText2(bodyMarkdown)

        // The accept button passes this view model, the placard and orderAnywayAction to
        // PlacardModalAction.
        val primaryCta =
            Action(StringResource(R.string.ingredient_outOfStock_primary_cta), action = PlacardModalAction(this, 0, placard, orderAnywayAction))

        val secondaryCta = Action(
            StringResource(R.string.ingredient_outOfStock_secondary_cta),
            action = { CallbackAction(14, cancelAction)() }
        )

        return ModalData(
            title = title,
            description = description,
            acceptButton = primaryCta,
            cancelButton = secondaryCta
        )
    }


    /**
     * The presenter is added to DynamicPricing.listeners only in the branch that creates it, so
     * one instance is registered exactly once.
     */
    fun getPlacardDetailsModel(): ProductCustomizationPresenter {
        if (placardDetailsModel == null) {
            val model = ProductCustomizationPresenter(
                menuModel,
                cartModel,
                availabilityResolver,
                comboItemHelper,
                customizationsUtil,
                cartItemsModel,
                productTagsHelper,
                null
            )
            placardDetailsModel = model

            // Register the new model in the shared pricing list
            DynamicPricing.listeners.add(model)
        }
        return placardDetailsModel as ProductCustomizationPresenter
    }

    /**
     * The message puts the limit, the placard name and the contact number into one string. The
     * number also serves as link text, handled by PdpActionRunner. A tap outside the dialog
     * dismisses it.
     */
    fun createQuantityLimitModal(
        placard: Placard,
        quantityLimit: Int,
        contactNumber: String
    ): ModalData {
        val modalMessage = WithLink(
            fullText = StringResource(
                R.string.quantity_limit_dialog_copy,
                quantityLimit.toString(),
                placard.getName(),
                contactNumber
            ),
            linkText = StringResource(contactNumber),
            PdpActionRunner(8, this, contactNumber)
        )

        return ModalData(
            description = modalMessage,
            acceptButton = Action(StringResource(R.string.okay), action = NoOpCallback(14)),
            cancelOnOutsideTap = true
        )
    }

    /**
     * The callback is attached as onFinally, so the caller is notified whether the request
     * succeeds or fails.
     */
    fun fetchData(callback: () -> Unit) {
        val executor = ExecuteParams<ScheduleAndStockout?>(
            request = ScheduleStockoutLambda(this, null) as suspend () -> ScheduleAndStockout?,
            onSuccess = { DispatchingCallback(this, 25)(it) },
            onFinally = { CallbackAction(15, callback)() }
        )
        networkManager.start(executor)
    }

    /**
     * True only when some out-of-stock component is not found, by equality, in the optional list.
     * It is false when nothing is out of stock.
     */
    fun hasMissingComponents() : Boolean{
        return getUnavailableComponents().any { it !in getAvailableComponents() }
    }

    /** The components of the placard's current customization; empty until its details load. */
    fun getProductComponents(): List<ProductComponent> =
        getPlacardDetailsModel().componentDraft?.productComponents ?: emptyList()

    /**
     * Components without a variant are dropped, so this list can be shorter than
     * getUnavailableComponents.
     */
    fun getUnavailableComponentNames(): List<String> {
        return getUnavailableComponents().map { it.variant?.name }.filterNotNull()}

    fun getUnavailableComponents(): List<ProductComponent> {
        // Checks the repository's scheduleAndStockout, not the presenter's stockout set in
        // refreshPlacardDetails. Until both it and the draft exist, the result is empty.
        return if (getPlacardDetailsModel().componentDraft == null || schedulesAndQuantityRulesModel.scheduleAndStockout == null) {
            mutableListOf()
        } else {
            val customizationState = getPlacardDetailsModel().componentDraft
            if (customizationState != null) {
                customizationState.filterOutOfStockComponents(availabilityResolver, schedulesAndQuantityRulesModel.scheduleAndStockout)
            } else {
                emptyList()
            }
        }
    }

    /**
     * Mirrors getUnavailableComponents but applies filterOptionalComponents, with the same empty
     * result before the data loads.
     */
    fun getAvailableComponents(): List<ProductComponent> {
        return if (getPlacardDetailsModel().componentDraft == null || schedulesAndQuantityRulesModel.scheduleAndStockout == null) {
            mutableListOf()
        } else {
            val customizationState = getPlacardDetailsModel().componentDraft
            if (customizationState != null) {
                customizationState.filterOptionalComponents(availabilityResolver, schedulesAndQuantityRulesModel.scheduleAndStockout)
            } else {
                emptyList()
            }
        }
    }
}

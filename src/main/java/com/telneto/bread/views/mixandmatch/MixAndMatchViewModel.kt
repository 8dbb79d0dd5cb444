/*
 * Drives the mix-and-match combo screen by keeping one Compose state object and rebuilding it by
 * copy whenever the user selects, deselects or returns with a configured item. That state holds
 * the selection slots, the category product cards, the merch card and the call-to-action flag.
 * Construction reads the combo, an optional existing cart item and a from-cart-summary flag from
 * the saved-state bundle, fills the injected fields from the application component, seeds
 * placeholder slots up to the minimum count and loads the categories asynchronously. Grid flags
 * change through updateSelectionState, while slot lists go through buildSelectionList and then
 * applySelections, which must run after the selections are stored because the minimum and
 * pending-change checks read them back from the state. Leaving or submitting goes through the
 * navigator, with a confirmation modal when there are unsaved choices.
 */
package com.telneto.bread.views.mixandmatch

import analytics2.AnalyticsTracker
import analytics2.FeedbackAnalytics
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.OosIngredientAnalytics
import app.auth2.AuthManager
import app.availability.QuantityLimitCalculator
import app.orderui.ComposeUtils
import app.pricing.ProductPriceFormatter
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.ComboV2
import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.productUriPng
import com.telneto.bread.common.models.mixandmatch.MixAndMatchMerchCard
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.menu.MenuAction
import com.telneto.bread.features.menu.MenuItemTagResolver
import com.telneto.bread.features.menu.productgrid.ProductGridCartAction
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.usecases.MenuUseCases
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.features.pdp.PdpDataSource as PlacardDetailsRepository
import com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper
import com.telneto.bread.features.recentsandfavorites.RecentsDataSource
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getComboCategoryMerchCards
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.PotentialPriceCalculator
import com.telneto.bread.repositories.ComboItemsRepository
import com.telneto.bread.subscriptions.SubscriptionsModel
import compat.BundleHelper
import app.di2.DaggerAppComponent
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MixAndMatchViewModel(
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /** The screen's handlers ([MixAndMatchState], [ProductCards]), each bound to one of this view model's methods. */
    fun interface MixAndMatchBackPressHandler { operator fun invoke() }
    fun interface CtaClickHandler { operator fun invoke() }
    fun interface CategoryTabTapHandler { operator fun invoke(categoryId: Long) }
    fun interface ProductScrollHandler { operator fun invoke(index: Int) }
    fun interface SelectPressHandler { operator fun invoke(item: ProductGridItem) }
    fun interface ProductPressHandler { operator fun invoke(placardId: Long, name: String, isSelected: Boolean) }
    fun interface CustomizePressHandler { operator fun invoke(placardId: Long, name: String, isSelected: Boolean) }

    /**
     * These lateinit fields are assigned by hand at the start of the init block from the
     * application component, so any code that reads them earlier throws
     * UninitializedPropertyAccessException; the lazy combo lookup depends on menuModel in this
     * way.
     */
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel
    @Inject
    lateinit var telnetoAccountManager: AuthManager
    @Inject
    lateinit var menuModel: OrderMenuRepository
    @Inject
    lateinit var currentCafeModel: CafeSelectionManager
    @Inject
    lateinit var moneyFormatter: PriceFormatter
    @Inject
    lateinit var cartModel: OrderCartManager
    @Inject
    lateinit var menuUseCase: MenuUseCases
    @Inject
    lateinit var cartRepository: CartRepository
    @Inject
    lateinit var comboRepository: ComboItemsRepository
    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository
    @Inject
    lateinit var quantityRulesHelper: QuantityLimitCalculator
    @Inject
    lateinit var productDetailsHelper: PlacardDetailsRepository
    @Inject
    lateinit var pricingModel: ProductPriceFormatter
    @Inject
    lateinit var menuTracker: MenuItemTagResolver
    @Inject
    lateinit var networkHelper: OosIngredientAnalytics
    @Inject
    lateinit var analytics: FeedbackAnalytics
    @Inject
    lateinit var upsellModel: UpsellDrawerDisplayHelper
    @Inject
    lateinit var recentsAndFavoritesModel: RecentsDataSource
    @Inject
    lateinit var dpeOfferHelper: RewardOffers

    /**
     * All three managers live in viewModelScope, so their work is cancelled when the view model is
     * cleared; every screen exit and the details screen go through this navigator.
     */
    val navigator = NavigationManager(viewModelScope)
    val requestRunner = NetworkManager(viewModelScope)
    val eventLogger = EventChannelManager<MenuAction>(viewModelScope)
    /**
     * Assigned in init, after the fields it receives have been filled.
     */
    val selectionHelper: MixAndMatchCartActions
    /**
     * Re-read from the saved state on every access; when no bundle was stored, a fresh empty
     * Bundle is returned, so every lookup below falls back to its default (null, false, 0 or "").
     */
    val comboBundle: Bundle get() = savedStateHandle.get<Bundle>("COMBO_BUNDLE") ?: Bundle()
    val combo: ComboV2? get() = comboLazy.value
    /**
     * Present only when editing a combo already in the cart; back handling then compares against
     * it instead of just checking for any selection.
     */
    val initialCartItem: CartItem? = BundleHelper.getParcelable(comboBundle, "CART_ITEM", CartItem::class.java)
    val fromCartSummary: Boolean = comboBundle.getBoolean("FROM_CART_SUMMARY", false)
    /**
     * Chosen once at construction; applySelections re-sends this same value on every update.
     */
    val ctaText: StringResource = StringResource(if (fromCartSummary) R.string.update else R.string.add_to_cart)

    /**
     * Each handler in the state is a reference to a method of this view model, so the composable
     * only reports events and never changes the state itself.
     */
    val uiState = ComposeUtils.createMutableState(
        MixAndMatchState(
            selections = emptyList(),
            selectedCategoryIndex = 0,
            productIndex = 0,
            merchCard = null,
            productCardsState =
                ProductCards(
                    categories = emptyList(),
                    onCategoryTabTap = ::onCategoryTabTap,
                    onProductScrollToIndex = ::onProductScrollToIndex,
                    onSelectPress = ::onSelectPress,
                    onProductPress = ::onProductPress,
                    onCustomizePress = ::onCustomizePress,
                ),
            showSodiumWarning = false,
            onBack = ::onBackPressed,
            ctaText = ctaText,
            isCtaEnabled = false,
            onCtaClick = ::onCtaClick,
        ),
    )

    /**
     * Recomputed from the current state on every read, so it reflects the last assignment to
     * uiState.value and ignores UNKNOWN and OPTIONAL placeholder slots.
     */
    val selectedItems: List<MixAndMatchSelection>
        get() = uiState.value.selections.filter { it.state == MixAndMatchSelection.State.SELECTED }

    val comboLazy = lazy {
        // ComboV2 travels as a Serializable; without one, the menu's combo of COMBO_ID (what
        // ComboNavigationHelper hands over).
        comboBundle.getSerializable("COMBO") as? ComboV2 ?: menuModel.repository.findComboV2(
            menuModel.cafeIdProvider.currentCafeId,
            comboBundle.getLong("COMBO_ID"),
        )
    }

    /**
     * The combo's side item set, used only for the merch card price; it stays null when there is
     * no combo, and then merchCard is null too.
     */
    val optSetLazy =
        lazy { combo?.getSideItem(null) }

    /**
     * Shared image for every empty slot; the empty Uri means only the fallback drawable is shown.
     */
    val placeholderImage = AsyncImageData(
        uri = Uri.EMPTY,
        contentDescription = "",
        fallbackResId = R.drawable.ic_loading_placeholder_product,
    )

    val productGridItemsLazy = lazy {
        // One UNKNOWN slot per required selection, with ids equal to the slot index; for example,
        // a combo with minAllowed 3 starts with slots 0, 1 and 2, and a missing combo gives the
        // default of 2.
        List(minSelections()) { index ->
            MixAndMatchSelection(
                id = index.toLong(),
                imageData = placeholderImage,
                state = MixAndMatchSelection.State.UNKNOWN,
            )
        }
    }

    val merchCard: MixAndMatchMerchCard?
        get() {
            // Returns null when the combo has no side set or the global config holds no merch
            // cards.
            val optSet = optSetLazy.value ?: return null
            val sidesFullPrice = PotentialPriceCalculator.getSidePrice(optSet)
            val sidesFullPriceText = moneyFormatter.formatWithDollar(sidesFullPrice)

            // Step 2 is the card shown once the minimum is met and step 1 before that; if no card
            // has the wanted step, the first configured card is used instead.
            val cardStep = if (meetsMinimum()) 2 else 1
            val card = globalConfigModel.getComboCategoryMerchCards()
                ?.firstOrNull { it.cardStep == cardStep }
                ?: globalConfigModel.getComboCategoryMerchCards()?.firstOrNull()
                ?: return null

            // Subscribers who are logged in get no discounted price on the card
            val discountedPriceText = card.dpeRuleCode
                ?.takeIf { !telnetoAccountManager.isLoggedIn() || !subscriptionsModel.isSubscriptionFlowActive() }
                ?.let { ruleCode ->
                    val eligibleOffer = dpeOfferHelper.findEligibleOffer(ruleCode)
                    // Tries the eligible offer's own adjusted price, then the adjusted price of
                    // its first discounted item, and finally a partial-match offer for the same
                    // rule code; the partial match is also used when an eligible offer exists but
                    // yields no price.
                    val discountedPrice = eligibleOffer
                        ?.let { it.adjPrice ?: dpeOfferHelper.getDiscountedItems(it).firstOrNull()?.adjPrice }
                        ?: dpeOfferHelper.findPartialMatchOffer(ruleCode)?.adjPrice

                    discountedPrice?.let { moneyFormatter.formatWithDollar(it) }
                }

            // Price is always the full side price; offerPrice stays null when the card has no rule
            // code, the user is excluded, or no offer gives a price.
            return card.copy(
                price = sidesFullPriceText,
                offerPrice = discountedPriceText
            )
        }

    /**
     * The cap is the combo's maxAllowed, or 10 without a combo; reaching it shows a snackbar and
     * blocks the add, so callers just return.
     */
    fun canAddSelection(): Boolean {
        if (selectedItems.size >= (combo?.maxAllowed ?: 10)) {
            SnackbarManager.showMessage(
                StringResource(R.string.mixandmatch_max_limit_error),
            )
            return false
        }
        return true
    }

    /**
     * Returns true when the cart item produces an empty or null list, since then nothing can be
     * compared.
     */
    fun hasPendingChanges(): Boolean {
        val currentCartItems = selectedItems
            .mapNotNull { it.cartItem }

        val initialChildren = initialCartItem
            ?.let { i_2.S(it) }
            ?.takeIf { it.isNotEmpty() }
            ?: return true

        // Equal sizes still need the count comparison: the lists are compared as multisets, so [A,
        // B, A] against [A, A, B] is unchanged, while [A, A] against [A, B] is changed.
        return if (currentCartItems.size != initialChildren.size) {
            true
        } else {
            val currentCounts = currentCartItems.groupingBy { it }.eachCount()
            val initialCounts = initialChildren.groupingBy { it }.eachCount()
            currentCounts != initialCounts
        }
    }

    private fun onCategoryTabTap(categoryId: Long) {
        scrollToCategory(categoryId)
    }

    /**
     * Deselecting is never blocked by the cap; only a new selection is checked.
     */
    private fun onSelectPress(item: ProductGridItem) {
        if (!item.isSelected && !canAddSelection()) return
        // The event name records the state before the tap: "Selected Tap" means an already
        // selected item was tapped to remove it.
        val eventAction = if (item.isSelected) "Selected Tap" else "Select Tap"
        AnalyticsTracker.sendEventWithoutData(analytics.analytics, eventAction)
        if (!item.isSelected) {
            val selectedItem = MixAndMatchSelection(
                id = item.placardId,
                imageData = item.imageData,
                state = MixAndMatchSelection.State.SELECTED,
            )
            // A separate placard helper with its own event channel is built for each selection,
            // sharing this view model's request runner and navigator.
            val placardViewModel = SearchPlacardViewModel(
                viewModelScope = viewModelScope,
                networkManager = requestRunner,
                navigationChannel = navigator,
                eventChannel = EventChannelManager(viewModelScope),
            )
            // Runs on the IO dispatcher with the launched coroutine's scope passed into the
            // lambda.
            viewModelScope.launch(CoroutineDispatchers.IO) {
                MixAndMatchSelectionLambda(this@MixAndMatchViewModel, selectedItem, placardViewModel)(this)
            }
        } else {
            val placardId = item.placardId
            // The grid flag is cleared first; the slot list below still contains the removed item,
            // which is why it is filtered out by id.
            updateSelectionState(placardId, false)
            val remaining = selectedItems.filter { it.id != placardId }
            val minAllowed = minSelections()
            val updatedSelections = when {
                // Enough items are left, so they are kept in order with their cart items and no
                // placeholders are added.
                remaining.size >= minAllowed -> {
                    remaining.map {
                        MixAndMatchSelection(
                            id = it.id,
                            imageData = it.imageData,
                            state = MixAndMatchSelection.State.SELECTED,
                            cartItem = it.cartItem,
                        )
                    }
                }
                else -> {
                    // Pads back up to the minimum. For example, with minAllowed 2 and selections
                    // [A, B], removing B leaves [A], which becomes [A, UNKNOWN id 1], then a
                    // trailing OPTIONAL slot.
                    buildList {
                        repeat(minAllowed) { index ->
                            val selected = remaining.getOrNull(index)
                            add(
                                if (selected != null) {
                                    MixAndMatchSelection(
                                        id = selected.id,
                                        imageData = selected.imageData,
                                        state = MixAndMatchSelection.State.SELECTED,
                                        cartItem = selected.cartItem,
                                    )
                                } else {
                                    MixAndMatchSelection(
                                        id = index.toLong(),
                                        imageData = placeholderImage,
                                        state = MixAndMatchSelection.State.UNKNOWN,
                                    )
                                },
                            )
                        }
                        // The trailing slot sits at index minAllowed; buildSelectionList removes
                        // any OPTIONAL slot and adds its own with id -1 when below the cap.
                        val optionalIndex = minAllowed
                        val optional = remaining.getOrNull(optionalIndex)
                        add(
                            if (optional != null) {
                                MixAndMatchSelection(
                                    id = optional.id,
                                    imageData = optional.imageData,
                                    state = MixAndMatchSelection.State.SELECTED,
                                    cartItem = optional.cartItem,
                                )
                            } else {
                                MixAndMatchSelection(
                                    id = optionalIndex.toLong(),
                                    imageData = placeholderImage,
                                    state = MixAndMatchSelection.State.OPTIONAL,
                                )
                            },
                        )
                    }
                }
            }
            applySelections(buildSelectionList(updatedSelections))
        }
    }

    /**
     * Same as a product press, except that the details bundle also gets FROM_MENU_SEARCH_CUSTOMIZE
     * set to true.
     */
    private fun onCustomizePress(
        byID: Long,
        name: String,
        byIsSelected: Boolean,
    ) {
        openPlacardDetails(byID, name, byIsSelected) { it.putBoolean("FROM_MENU_SEARCH_CUSTOMIZE", true) }
    }

    private fun onProductPress(
        byID: Long,
        name: String,
        byIsSelected: Boolean,
    ) {
        openPlacardDetails(byID, name, byIsSelected) { }
    }

    /**
     * Maps a flat scroll position back to a tab. Each category takes its item count plus one
     * position, so with item counts 3 and 4, indexes 0–3 map to tab 0 and 4–8 to tab 1. An index
     * beyond the end leaves the tab unchanged, and the state is only rewritten when the tab
     * actually changes.
     */
    private fun onProductScrollToIndex(index: Int) {
        val categories = uiState.value.productCardsState.categories
        var offset = 0
        var categoryIndex = -1
        for ((index1, category) in categories.withIndex()) {
            val end = offset + category.items.size + 1
            if (index < end) {
                categoryIndex = index1
                break
            }
            offset = end
        }
        if (categoryIndex != -1 && categoryIndex != uiState.value.selectedCategoryIndex) {
            uiState.value = uiState.value.copy(selectedCategoryIndex = categoryIndex)
        }
    }

    /**
     * Runs in viewModelScope, so a submit still in progress is cancelled if the view model is
     * cleared.
     */
    private fun onCtaClick() = viewModelScope.launch { addMixAndMatchComboToCart() }

    private fun onBackPressed() {
        // When editing an existing cart item, only real differences count as unsaved; for a new
        // combo, any selection does.
        val hasCurrentSelections =
            if (initialCartItem != null) hasPendingChanges() else selectedItems.isNotEmpty()
        if (hasCurrentSelections) {
            // Confirming leaves for the primary destination; cancelling only runs the cancel
            // reference, and the screen stays open.
            ModalController.show(
                ModalData(
                    title = StringResource(R.string.confirm_leave),
                    description = PlainText(StringResource(R.string.leave_yp2_subtitle)),
                    acceptButton = Action(
                        label = StringResource(R.string.okay),
                        action = { navigator.navigateToPrimary() },
                    ),
                    cancelButton = Action(
                        label = StringResource(R.string.cancel),
                        action = WarningModalCancelReference(analytics),
                    ),
                ),
            )
            // Logged once when the modal is shown, not when either button is pressed.
            AnalyticsTracker.sendEventWithoutData(analytics.analytics, "M&M Warning Modal View")
        } else {
            navigator.navigateToPrimary()
        }
    }

    /**
     * Builds the details-screen bundle, lets the caller add extra flags through config before
     * navigating, and passes along the cart item of a matching selection (null if none) plus the
     * full slot list, placeholders included.
     */
    fun openPlacardDetails(
        placardID: Long,
        placardName: String,
        isSelected: Boolean,
        config: (Bundle) -> Unit,
    ) {
        // Opening an unselected product counts as an attempt to add, so it is blocked at the cap
        // just like a select tap.
        if (!isSelected && !canAddSelection()) return
        val options = Bundle().apply {
            putSerializable("PLACARD_SOURCE", PlacardSource.MIX_AND_MATCH)
            putString("CATEGORY_NAME", comboBundle.getString("CATEGORY_NAME", ""))
            putLong("PLACARD_ID", placardID)
            putString("PLACARD_NAME", placardName)
            putParcelable(
                "CART_ITEM",
                selectedItems.firstOrNull { it.id == placardID }?.cartItem,
            )
            putParcelableArrayList("MIX_AND_MATCH_SELECTIONS", ArrayList(uiState.value.selections))
            putBoolean("IS_SELECTED", isSelected)
        }
        config(options)
        navigator.onNavigate(options, PlacardDetailsActivity::class.java)
    }

    /**
     * Inverse of onProductScrollToIndex: the target position is the sum of item count plus one
     * over all earlier categories. For counts 3 and 4, the second tab scrolls to 4. An unknown id
     * does nothing.
     */
    fun scrollToCategory(categoryId: Long) {
        val categories = uiState.value.productCardsState.categories
        val targetIndex = categories.indexOfFirst { it.id == categoryId }
        if (targetIndex == -1) return
        val scrollIndex = categories.take(targetIndex).fold(0) { acc, category ->
            acc + category.items.size + 1
        }
        uiState.value =
            uiState.value.copy(
                selectedCategoryIndex = targetIndex,
                productIndex = scrollIndex,
            )
    }

    /**
     * Used when a configured item comes back to this screen; unlike onSelectPress, it carries a
     * cart item for the slot.
     */
    fun addCartItem(cartItem: CartItem) {
        if (!canAddSelection()) return

        updateSelectionState(cartItem.itemId, true)
        val selection = MixAndMatchSelection(
            id = cartItem.itemId,
            imageData =
                AsyncImageData(
                    uri = cartItem.imageKey?.productUriPng ?: Uri.EMPTY,
                    contentDescription = "",
                    fallbackResId = R.drawable.ic_loading_placeholder_product,
                ),
            state = MixAndMatchSelection.State.SELECTED,
            cartItem = cartItem,
        )

        val updatedSelections = uiState.value.selections.toMutableList()
        // Fills the first empty required slot, then the optional slot, and only appends when
        // neither exists; buildSelectionList then adds a fresh optional slot if the cap allows.
        val unknownSelectionIndex = updatedSelections.indexOfFirst { it.state == MixAndMatchSelection.State.UNKNOWN }
        val optionalIndex = updatedSelections.indexOfFirst { it.state == MixAndMatchSelection.State.OPTIONAL }

        if (unknownSelectionIndex == -1) {
            if (optionalIndex == -1) {
                updatedSelections.add(selection)
            } else {
                updatedSelections[optionalIndex] = selection
            }
        } else {
            updatedSelections[unknownSelectionIndex] = selection
        }

        applySelections(buildSelectionList(updatedSelections))
    }

    /**
     * Only changes grid cards, not the slot list; the merch card is also recomputed from the
     * current state at the same time.
     */
    fun updateSelectionState(
        placardId: Long,
        selected: Boolean,
    ) {
        val currentCards = uiState.value.productCardsState
        val updatedCategories = currentCards.categories.map { category ->
            category.copy(
                items = category.items.map { item ->
                    if (item !is ProductGridItem || item.placardId != placardId) {
                        item
                    } else {
                        item.copy(
                            addToCartAction = item.addToCartAction?.copy(isSelected = selected),
                            isSelected = selected,
                        )
                    }
                },
            )
        }
        uiState.value =
            uiState.value.copy(
                merchCard = merchCard,
                productCardsState = currentCards.copy(categories = updatedCategories),
            )
    }

    private suspend fun addMixAndMatchComboToCart() {
        // Without a combo nothing is added and the screen does not navigate away.
        val combo = combo ?: return
        AddMixAndMatchComboToCart(this).run()
        // Reached only after the add run returns; any failure it throws propagates to the
        // launching coroutine instead of navigating.
        navigator.navigateToPrimary()
    }

    /**
     * Selections are stored first because meetsMinimum and hasPendingChanges read them back
     * through selectedItems; computing the flag before that assignment would use the previous
     * slots.
     */
    fun applySelections(selections: List<MixAndMatchSelection>) {
        uiState.value = uiState.value.copy(selections = selections)
        // From the cart summary, the button also stays disabled until the selections differ from
        // the original cart item.
        val isCtaEnabled = meetsMinimum() && (!fromCartSummary || hasPendingChanges())
        uiState.value =
            uiState.value.copy(
                merchCard = merchCard,
                ctaText = ctaText,
                isCtaEnabled = isCtaEnabled,
            )
    }

    // Drops the optional slot and appends a fresh one while more selections are allowed
    fun buildSelectionList(selections: List<MixAndMatchSelection>): List<MixAndMatchSelection> {
        // For example, with maxAllowed 3, [S, S, OPTIONAL] becomes [S, S, OPTIONAL id -1], and [S,
        // S, S] gets no optional slot. UNKNOWN slots are kept as they are.
        val maxAllowed = combo?.maxAllowed ?: 10
        val selectedCount = selections.count { it.state == MixAndMatchSelection.State.SELECTED }
        return selections
            .filter { it.state != MixAndMatchSelection.State.OPTIONAL }
            .toMutableList()
            .apply {
                if (selectedCount < maxAllowed) {
                    add(
                        MixAndMatchSelection(
                            id = -1L,
                            imageData = placeholderImage,
                            state = MixAndMatchSelection.State.OPTIONAL,
                        ),
                    )
                }
            }
    }

    /**
     * Counts only SELECTED slots against minAllowed, which defaults to 2 without a combo.
     */
    fun meetsMinimum(): Boolean = selectedItems.size >= minSelections()

    fun minSelections(): Int = combo?.minAllowed ?: 2

    /**
     * Returns null when there are no current dynamic pricing rules, no order context, no response
     * after retries, or no body; otherwise it returns Unit after the refresh.
     */
    suspend fun updateNutrition(cartItem: CartItem): Unit? {
        val globalRules = DynamicPricing.currentRules ?: return null

        val order = globalRules.context ?: return null
        val nutritionRequest = DynamicNutritionAndPricingRequest(
            context = order,
            items = listOf(cartItem),
        )
        val request = requestRunner.retryRequest {
            fetchNutritionAndPricing(nutritionRequest)
        } ?: return null
        val nutritionData = request.body() ?: return null
        // The cart item is changed in place: calories are always overwritten, and each price only
        // when the response includes it.
        cartItem.calories = nutritionData.totalCalories
        nutritionData.totalPriceBeforeSavings?.let { cartItem.totalPriceBeforeSavings = it }
        nutritionData.totalPriceAfterSavings?.let { cartItem.totalPriceAfterSavings = it }
        return refreshProducts(cartItem)
    }

    suspend fun refreshProducts(cartItem: CartItem) {
        // coroutineScope waits for every child the loader starts before the categories are swapped
        // in.
        val categories = coroutineScope {
            CartItemCategoriesLoader(this@MixAndMatchViewModel, cartItem).load(this)
        }
        uiState.value = uiState.value.copy(
            productCardsState = uiState.value.productCardsState.copy(categories = categories),
        )
    }

    init {
        // The @Inject fields are filled here directly from the application component, several of
        // them through factory methods or by injecting into new instances.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        globalConfigModel = appComponent.globalConfigModel.get()
        subscriptionsModel = appComponent.subscriptionsModel.get()
        telnetoAccountManager = appComponent.telnetoAccountManager.get()
        menuModel = appComponent.orderRepository.get()
        currentCafeModel = appComponent.cartUiModel.get()
        moneyFormatter = PriceFormatter()
        cartModel = appComponent.cartModel.get()
        menuUseCase = appComponent.menuUseCases()
        cartRepository = appComponent.createCartUseCases()
        comboRepository = appComponent.comboRepositoryProvider.get()
        schedulesAndQuantityRulesModel = appComponent.menuPricingProvider.get()
        quantityRulesHelper = appComponent.createPromoModel()
        productDetailsHelper = PlacardDetailsRepository().apply {
            appComponent.injectProductDetails(this)
        }
        pricingModel = appComponent.createMenuGridModel()
        menuTracker = MenuItemTagResolver().apply {
            appComponent.injectMenuFragment(this)
        }
        networkHelper = appComponent.createSearchAnalytics()
        analytics = FeedbackAnalytics(appComponent.analyticsProvider.get())
        upsellModel = appComponent.upsellDrawerDisplayHelperProvider.get()
        recentsAndFavoritesModel = appComponent.createRecentsFavorites()
        dpeOfferHelper = appComponent.createRewardsModel()
        // Built only after every field it receives has been assigned.
        selectionHelper = MixAndMatchCartActions(
            menuModel = menuModel,
            currentCafeModel = currentCafeModel,
            cartModel = cartModel,
            cartRepository = cartRepository,
            comboRepository = comboRepository,
            schedulesAndQuantityRulesModel = schedulesAndQuantityRulesModel,
            navigationChannel = navigator,
            scope = viewModelScope,
            networkManager = requestRunner,
            quantityRulesHelper = quantityRulesHelper,
        )
        // Placeholder slots, the merch card and the sodium flag are set after the fields are
        // filled, because the merch card reads the config, account, subscription and offer
        // helpers.
        uiState.value =
            uiState.value.copy(
                selections = productGridItemsLazy.value,
                merchCard = merchCard,
                showSodiumWarning = currentCafeModel.currentCafe?.hasFeature(
                    "high-sodium-messaging",
                )
                    ?: false,
            )
        // With no combo, the categories stay empty.
        combo?.let {
            val cartAction = ProductGridCartAction(
                initialText = StringResource(R.string.select),
                selectedLabel = StringResource(R.string.selected),
                selectedIconRes = R.drawable.select_confirm_check,
            )
            viewModelScope.launch {
                // Categories replace the state's card list when loading finishes, so they may
                // arrive after the user has already interacted with the slots.
                val categories = ComboPlacardsLoader(it, this@MixAndMatchViewModel, cartAction).run { load() }
                uiState.value = uiState.value.copy(
                    productCardsState = uiState.value.productCardsState.copy(categories = categories),
                )
            }
        }
    }
}

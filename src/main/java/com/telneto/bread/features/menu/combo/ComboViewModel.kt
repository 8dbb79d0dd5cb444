/*
 * Holds the state of a two-item combo screen. The bundle saved under COMBO_BUNDLE seeds ids, flags
 * and an optional cart or favorite item, injection then fills the lateinit dependencies, and
 * comboState starts from createInitialState. observeCartState loads the combo's categories, tabs
 * and sides through networkManager and merges them into comboState without touching items already
 * chosen. Picks arrive through addProductToCombo, which opens the product via menuItemController,
 * or from ComboActivityResultHandler, and both end in addCartItemToCombo, which writes the slot
 * chosen by activeBranch. Rows built by createComboListItem set activeBranch when tapped, so the
 * next pick replaces that row's item.
 */
package com.telneto.bread.features.menu.combo

import app.auth2.AuthManager as PaneraAccountManager
import analytics2.AnalyticsTracker as AnalyticsManager
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.CafeExtensions
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.AvailabilityStage
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.MenuMerchCard
import com.telneto.bread.common.utils.CalorieFormatter as PresentationFormatter
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.menu.MenuItemController
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerModel
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerState
import com.telneto.bread.features.menu.managers.FavoritesManager
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.usecases.ComboUseCase
import com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import factories.ComboListItemFactory
import app.combo.ComboListItemData
import app.orderui.ComposeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import androidx.lifecycle.z1_2
import app.ui.layout.TabData as ComboTabsData
import com.telneto.bread.features.menu.productgrid.ProductGridState
import com.telneto.bread.features.menu.productgrid.usecases.CategoryType
import com.telneto.bread.features.menu.productgrid.usecases.MenuCategory
import com.telneto.bread.features.menu.usecases.LoadComboDetailsLambda
import app.merchandising.MerchandisingViewModel
import providers.OrderTypeProvider
import analytics2.AnalyticsTracker
import menuanalytics.MenuMerchandisingAnalytics
import java.math.BigDecimal
import java.util.ArrayList
import javax.inject.Inject

class ComboViewModel(
    savedStateHandle: SavedStateHandle
): ViewModel() {

    @Inject
    lateinit var menuUseCase: ComboUseCase

    @Inject
    lateinit var cartModelDataSource: OrderScheduleRepository

    @Inject
    lateinit var orderTypeProvider: OrderTypeProvider

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var accountManager: CartRepository

    @Inject
    lateinit var comboListItemFactory: ComboListItemFactory

    @Inject
    lateinit var presentationFormatter: PresentationFormatter

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var upsellDrawerHelper: UpsellDrawerDisplayHelper

    @Inject
    lateinit var authManager: PaneraAccountManager

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var orderRepository: OrderMenuRepository

    @Inject
    lateinit var runningTaskCounter: RunningTaskCounter

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Given to the SidesDrawerModel built in observeCartState.
     */
    private val eventChannel = EventChannelManager<Any>(viewModelScope)
    val navigationManager = NavigationManager(viewModelScope)
    private val eventChannelTwo = EventChannelManager<Any>(viewModelScope)
    private val eventChannelThree = EventChannelManager<Any>(viewModelScope)
    val networkManager = NetworkManager(viewModelScope)
    /**
     * Shares navigationManager; ComboActivityResultHandler and addCartItemToCombo both write its
     * favoriteItemId.
     */
    val favoritesManager = FavoritesManager(viewModelScope, navigationManager)
    val comboId: Long
    val categoryName: String
    val fromComboSummaryReplace: Boolean
    val fromCartSummary: Boolean
    val cartItem: CartItem?
    val showAllergenPlacard: Boolean
    val sequenceNumber: Long?
    val favoriteCartItem: FavoriteCartItem?
    val selectedAllergens: ArrayList<CartItem>?
    val comboConversionItemId: Long

    /**
     * Runs before the later init blocks and initializers, so comboId and the other bundle values
     * are set by the time observeCartState reads them. With no bundle every value takes its
     * default: ids 0, categoryName empty, flags false, items null.
     */
    init {
        val bundle = savedStateHandle.get<Bundle>("COMBO_BUNDLE")
        comboId = bundle?.getLong("COMBO_ID", 0L) ?: 0L
        categoryName = bundle?.getString("CATEGORY_NAME", "") ?: ""
        fromComboSummaryReplace = bundle?.getBoolean("FROM_COMBO_SUMMARY_REPLACE", false) ?: false
        fromCartSummary = bundle?.getBoolean("FROM_CART_SUMMARY", false) ?: false
        // as? gives null when the key is missing or holds another type.
        cartItem = bundle?.get("CART_ITEM") as? CartItem
        showAllergenPlacard = bundle?.getBoolean("PLACARD_SHOW_ALLERGEN", false) ?: false
        // Bundle.getLong without a default gives 0 for a missing key, so this is null only when
        // the bundle itself is absent.
        sequenceNumber = bundle?.getLong("SEQUENCE_NUMBER")
        favoriteCartItem = bundle?.get("FAVORITE") as? FavoriteCartItem
        // Read from the SavedStateHandle directly, not from the bundle; addProductToCombo and the
        // sides drawer both use this list.
        selectedAllergens = savedStateHandle.get<ArrayList<CartItem>>("SELECTED_ALLERGEN")
        comboConversionItemId = bundle?.getLong("COMBO_CONVERSION_ITEM_ID", 0L) ?: 0L
    }

    /**
     * Declared after the bundle init and shared: menuItemController and searchPlacardViewModel
     * both take it, and bottomSheetState forwards what it carries.
     */
    private val actionChannel = EventChannelManager<Any>(viewModelScope)
    val menuItemController = MenuItemController(viewModelScope, navigationManager, actionChannel)
    private val merchandisingViewModel = MerchandisingViewModel()
    val searchPlacardViewModel = SearchPlacardViewModel(viewModelScope, networkManager, navigationManager, actionChannel)

    /** The menu actions [actionChannel] carries (a product added for a combo slot), for the screen. */
    @JvmField
    val bottomSheetState = ComboEvents<Any>().also { events -> actionChannel.collect { events.send(it) } }

    /** The screen's steps: [ComboDismissAction] (to the summary) once both items are picked. */
    @JvmField
    val navigationState = ComboEvents<ComboAction>()

    /** Whether an item of the combo is being customized ([isCustomizing]), for the screen's sheet. */
    @JvmField
    val showCustomization = ComboEvents<Boolean>()

    /** The merchandising card's analytics (its CTA taps), over the injected tracker. */
    val menuMerchandisingAnalytics by lazy { MenuMerchandisingAnalytics(analyticsTracker) }

    /** The screen's warning dialog: a failed add to the order. */
    @JvmField
    val warningDialog = ComboWarningDialog(this)

    var menuMerchCard: MenuMerchCard? = null
    var isInitialized = false
    /**
     * The setter sends each assignment to showCustomization, even when the value does not change;
     * row clicks and onCustomize set it true.
     */
    var isCustomizing = false
        set(value) {
            field = value
            showCustomization.send(value)
        }
    var isFromCart = false

    /**
     * Slot index (0 or 1) of the row last tapped or replaced; null means no row is targeted.
     */
    private var activeBranch: Int? = null
    var sidesDrawerState: SidesDrawerModel? = null

    init {
        // Must run before comboStateHolder below, because createInitialState reads the injected
        // globalConfigModel, cartModel and formatters. Kotlin runs initializers in textual order,
        // and reading a lateinit before injection would throw
        // UninitializedPropertyAccessException.
        TelnetoApp.getAppComponent().inject(this)
    }

    private val comboStateHolder =
        mutableStateOf(createInitialState())

    /**
     * Delegates to the Compose state, so each assignment of a copied ComboViewState is observed by
     * the UI.
     */
    var comboState by comboStateHolder

    val sideDrawerUiState =
        mutableStateOf(SidesDrawerState())

    init {
        // An edited cart item wins over a favorite's cart item, and its children 0 and 1 fill the
        // two slots. The local comboId is the item's itemId and goes only into comboState, while
        // observeCartState uses the bundle's comboId property.
        val initialItem = cartItem ?: favoriteCartItem?.cartItem
        initialItem?.let {
            val comboId = it.itemId
            val item1 = it.getChildProductItem(0)
            val item2 = it.getChildProductItem(1)
            comboState = comboState.copy(
                comboId = comboId,
                comboItemOne = item1,
                comboItemTwo = item2,
                comboItemOneData = createComboListItem(item1, 0),
                comboItemTwoData = createComboListItem(item2, 1)
            )
        }
        observeCartState()
    }



    fun addCartItemToCombo(
        cartItem: CartItem,
        productItem: ProductGridItem?) {
        // Clears the favorite id that ComboActivityResultHandler may have set, then has the
        // manager refresh its view state.
        favoritesManager.favoriteItemId = null
        favoritesManager.updateViewState()

        // Example: with both slots empty, the first pick fills slot one. With slot one filled and
        // activeBranch null, the next pick fills slot two. After a tap on row 0 (activeBranch 0),
        // a pick replaces slot one. Slot two is also written when activeBranch is 1.
        comboState = if (comboState.comboItemOne != null) {
            if (activeBranch == 0) {
                comboState.copy(
                    comboItemOne = cartItem,
                    comboItemOneData = createComboListItem(cartItem, 0)
                )
            } else {
                comboState.copy(
                    comboItemTwo = cartItem,
                    comboItemTwoData = createComboListItem(cartItem, 1))
            }

        } else {
            comboState.copy(
                comboItemOne = cartItem,
                comboItemOneData = createComboListItem(cartItem, 0))
        }
        // Navigates to the summary only when getPickStep reports SUMMARY for the new state.
        if (comboState.getPickStep() == ComboStep.SUMMARY) navigationState.send(ComboDismissAction.INSTANCE)
        // No-op when productItem is null, as it is for addProductToCombo's finalize and for the
        // result handler.
        productItem?.isAddItemFailed?.value = false

        // activeBranch is reset inside a coroutine on viewModelScope, so later picks fall back to
        // the null case above until a row sets it again.
        viewModelScope.launch { activeBranch = null }
    }

    @VisibleForTesting
    fun addProductToCombo(productItem: ProductGridItem) {
        // Counts a task under ComboActivity's class name.
        runningTaskCounter.increment(ComboActivity::class.java.name)
        val selectedAllergenItems = selectedAllergens?.toList() ?: emptyList()
        // The controller calls this with the added item, routing it back through
        // addCartItemToCombo with no product item.
        val addFinalize = { addedItem: CartItem -> addCartItemToCombo(addedItem, null) }
        // These controller fields are set before openProduct is called.
        menuItemController.isCombo = false
        menuItemController.selectedAllergenItems = selectedAllergenItems
        menuItemController.openProduct(productItem, addFinalize = addFinalize)
    }

    @VisibleForTesting
    fun createComboListItem(item: CartItem?, branch: Int): ComboListItemData? {
        if (item == null) {
            return null
        }

        val factory = comboListItemFactory

        val onItemClick = {
            activeBranch = branch
            isCustomizing = true
        }

        val openEditDrawer = {
            activeBranch = branch
        }

        val itemId = item.itemId
        // May be null when no option set matches; the item then counts as not retired and gets
        // price text.
        val set = factory.menuModel.findOptSet(itemId)
        val helper = factory.cartItemHelper
        val ingredients = CartItemFormatter.describeIngredients(item)
        val selectedAllergens = item.selectedAllergens
        val isRetired = set?.placard?.isRetired ?: false
        val text = if (isRetired) {
            // Stages other than RETIRED and SEASONAL leave the description empty.
            when (set?.placard?.availabilityStage) {
                AvailabilityStage.RETIRED -> StringResource(R.string.sorry_this_item_is_no_longer_available)
                AvailabilityStage.SEASONAL -> StringResource(R.string.seasonal_item_unavailability_message)
                else -> StringResource("")
            }
        } else {
            val price = item.totalPrice
            val calories = helper.formatCalorieText(item.calories, set)
            val calDesc = item.portion
            val formatCalorieText = helper.joinNonEmpty(
                calDesc,
                calories,
                conjunction = " · "
            )
            val sideItem = item.sideItem
            // Example: a totalPrice of 8.50 with a side of 1.25 formats 9.75, joined by " · " to
            // the portion and calorie text. A zero price shows only that text and ignores the
            // side.
            val priceString = if (price.compareTo(BigDecimal.ZERO) != 0) {
                val total = if (sideItem != null) price.add(sideItem.totalPrice) else price
                helper.joinNonEmpty(
                    PriceFormatter.formatPrice(total),
                    formatCalorieText,
                    conjunction = " · "
                )
            } else {
                formatCalorieText
            }
            StringResource(priceString ?: "")
        }
        val imageLoader = factory.cartProductImageFactory.imageLoader
        // The URI joins the item's imageKey, the loader's placard list folder and the .jpg
        // extension.
        val imageQualityFolderName = imageLoader.placardListImageRectUri
        val imageUri = imageLoader.buildMenuImageUri(item.imageKey,
            imageQualityFolderName, ".jpg")
        // Retired items show no customizations or allergens, and their description is availability
        // text rather than a price; availabilityStage is passed only for them.
        return ComboListItemData(
            name = item.name ?: "",
            customizationsText = ingredients.takeIf { !isRetired} ?: "",
            description = text,
            onItemClick = onItemClick,
            onReplace = openEditDrawer,
            imageData = AsyncImageData(
                imageUri,
                "product_image",
                R.drawable.ic_loading_placeholder_product),
            selectedAllergens =
                if (!isRetired) selectedAllergens?.joinToString(separator = ", ") { it.name ?: "" } ?: "" else "",
            isRetired = isRetired,
            availabilityStage = if(isRetired) set?.placard?.availabilityStage else null,
            highSodium = CafeExtensions.HighSodiumChecks.shouldShowHighSodiumMessage(factory.currentCafeModel.currentCafe, set)
        )
    }

    fun observeCartState() {
        // Up to 3 retries. On success the combo, its first step's categories (one tab each) and
        // its sides are replaced, so items already chosen stay in state. This also runs again
        // through handleViewStateEvent.
        networkManager.start(
            ExecuteParams(
                request = { coroutineScope { with(LoadComboDetailsLambda(menuUseCase, ComboStep.PICK_PRODUCT_ONE, comboId)) { invoke() } } },
                onSuccess = { result ->
                    val categories = ProductGridState(result?.displayCategories.orEmpty()).buildCategories()
                    sidesDrawerState = result?.takeIf { it.allSides.isNotEmpty() }?.let {
                        // The allergen lambda reads selectedAllergens on each call and drops null
                        // names; the drawer also gets eventChannel and the loaded sides.
                        SidesDrawerModel(z1_2.a(this), eventChannel, { selectedAllergens?.mapNotNull { a -> a.name }.orEmpty() }, it.allSides, it.side)
                    }
                    sidesDrawerState?.let { sideDrawerUiState.value = it.buildState() }
                    comboState = comboState.copy(
                        combo = result?.combo,
                        tabs = categories.mapIndexed { index, category -> ComboTabsData(StringResource(category.name), {}, index) },
                        productCategories = categories.map { category ->
                            MenuCategory(category.id, category.name, category.comboId, CategoryType.COMBO_ITEMS) to
                                category.items.filterIsInstance<ProductGridItem>()
                        })
                },
                numberOfRetries = 3))
    }

    /**
     * Builds the empty starting state; items, tabs and categories are filled later by the init
     * block and observeCartState. isUpdating follows fromCartSummary. getSelectedSide reads
     * sidesDrawerState when called, so it sees the drawer built after loading. pdpDisclaimer is
     * picked for the cart's order type.
     */
    fun createInitialState(): ComboViewState {
        val disclaimer = globalConfigModel.legalDisclaimers?.menu?.categoryLanding
        val pdpDisclaimer = globalConfigModel.disclaimers?.pdpScreen?.disclaimerForOrderType(
            cartModel.orderType
        )
        return ComboViewState(comboId = null,
            combo = null,
            comboItemOne = null,
            comboItemTwo = null,
            comboItemOneData = null,
            comboItemTwoData = null,
            tabs = emptyList(),
            activeTabIndex = ComposeUtils.mutableStateOf(0),
            productCategories = emptyList(),
            isUpdating = fromCartSummary,
            menuCategoryDisclaimers = disclaimer,
            pdpDisclaimer = pdpDisclaimer,
            getSelectedSide = { sidesDrawerState?.selectedSide },
            handleViewStateEvent = HandleViewStateEventRef(this),
            presentationFormatter = presentationFormatter,
            moneyFormatter = moneyFormatter,
            onCustomize = { isCustomizing = true },
            isAddItemFailed = mutableStateOf<AddItemFailedViewData?>(null),
            contentCardData = mutableStateOf(null)
        )
    }
}

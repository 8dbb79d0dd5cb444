/*
 * Drives a menu category screen. On creation it takes its collaborators from the app's Dagger
 * component, loads the current cafe's menu into menuHolder as category views, and then opens the
 * category whose ids came in through saved state. navigateToCategory picks one destination (a
 * combo, the subscription product grid, a landing page or the plain product grid) and hands it to
 * navigator. loadProducts fills categories with root categories and then calls
 * showYp2ModalIfNeeded. That check reads categories, the cart and a preference flag, so it can
 * only offer the one-time modal once loadProducts has filled the list.
 */
package com.telneto.bread.views.menu.viewmodels

import analytics2.AnalyticsTracker
import analytics2.PaymentAnalytics
import analytics2.PriceAnalytics
import analytics2.WalletAnalytics
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.isMixAndMatchCombo
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.CategoryType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.features.CartOffersManager
import com.telneto.bread.features.deeplink.DeepLinkHandler
import com.telneto.bread.features.menu.ComboNavigationHelper
import com.telneto.bread.features.menu.eldavo.landing.EldaVoLandingActivity
import com.telneto.bread.features.menu.productgrid.MenuMerchandisingModalHelper
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.features.menu.productgrid.helper.SubscriptionMenuHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.MenuLoader
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.menu.views.MenuCategoryViewStateHolder
import com.telneto.bread.views.menu.views.MenuScreenType
import com.telneto.bread.views.menu.helpers.MenuCategoryProcessor
import app.di2.DaggerAppComponent
import javax.inject.Inject
import app.eldavo.EldaVoLandingContent as Content
import menu.MenuCategoryView
import menu.MenuCategoryLoader
import merchandising.MerchandisingModalContent
import merchandising.MerchandisingModalImage
import app.merchandising.MerchandisingViewModel
import app.analytics3.MerchCardAnalytics
import com.telneto.bread.order.PricingRulesLoader as PricingRepository
import app.cart.upsell.TargetFeatureFlags

class MenuCategoryViewModel(savedStateHandle: SavedStateHandle) : ViewModel(), DefaultLifecycleObserver {
    @Inject lateinit var cartModel: OrderCartManager
    @Inject lateinit var menuModel: OrderMenuRepository
    @Inject lateinit var currentCafeModel: CafeSelectionManager
    @Inject lateinit var offerModel: PriceAnalytics
    @Inject lateinit var orderModel: MenuLoader
    @Inject lateinit var bagModel: OrderScheduleRepository
    @Inject lateinit var globalConfigModel: GlobalConfigModel
    @Inject lateinit var torsaDexCategoryHelper: SubscriptionMenuHelper
    @Inject lateinit var torsaDexCategoryAnalytics: WalletAnalytics
    @Inject lateinit var eldaVoHelper: CartOffersManager
    @Inject lateinit var analyticsHelper: PaymentAnalytics
    @Inject lateinit var menuHelper: MenuCategoryProcessor
    @Inject lateinit var sharedPreferencesUtil: SharedPreferencesHelper
    @Inject lateinit var profileRepository: AuthManager
    private var retryCount = 0
    @Inject lateinit var targetServiceModel: TargetFeatureFlags
    @Inject lateinit var featureRepository: PricingRepository
    @Inject lateinit var promoHelper: MerchCardAnalytics
    @Inject lateinit var comboNavigationDataProvider: ComboNavigationHelper
    /**
     * Starts at the index of the MenuScreenType saved under TAB_KEY, or 0 when none was saved; it
     * is Compose state, so reading UI recomposes when it changes.
     */
    val selectedIndex = mutableIntStateOf(savedStateHandle.get<MenuScreenType>(MenuCategoryActivity.TAB_KEY)?.index ?: 0)

    val stateHolder = MutableLiveData<Any>()
    val menuHolder = MenuCategoryViewStateHolder()
    /**
     * These managers all receive viewModelScope, the coroutine scope that is cancelled when this
     * view model is cleared.
     */
    val bannerManager = EventChannelManager<ShowRewardSpecificCategory>(this.viewModelScope)
    val requestLauncher = NetworkManager(this.viewModelScope)
    val navigator = NavigationManager(viewModelScope)
    val deepLinkManager = DeepLinkHandler(this.viewModelScope)
    /**
     * Null when the screen was opened without a target category; init's menu load uses it to jump
     * to that category, and a null subCategoryId is passed on as 0L.
     */
    val categoryId = savedStateHandle.get<Long?>("CATEGORY_ID")
    val subCategoryId = savedStateHandle.get<Long?>("SUB_CATEGORY_ID")

    /**
     * Root categories from loadProducts, kept apart from menuHolder's category views; it stays
     * empty until loadProducts has run, so showYp2ModalIfNeeded finds no combo before then.
     */
    var categories: List<Category> = emptyList()

    val yp2ModalHelper= MerchandisingViewModel()

    /** The menu's one-time merchandising modals, as the product grid builds its own. */
    val menuMerchandisingModalHelper by lazy { MenuMerchandisingModalHelper(globalConfigModel, sharedPreferencesUtil) }

    init {
        // The cast throws ClassCastException if the app component is any other type.
        val appComponent = TelnetoApp.appComponent as DaggerAppComponent
        this.cartModel = appComponent.cartModel.get()
        this.menuModel = appComponent.orderRepository.get()
        this.currentCafeModel = appComponent.cartUiModel.get()
        this.offerModel = appComponent.createAnalyticsTracker()
        this.orderModel = appComponent.createOrderUseCases()
        this.bagModel = appComponent.menuPricingProvider.get()
        this.globalConfigModel = appComponent.globalConfigModel.get()
        // Built here rather than fetched, with its three dependencies set in apply;
        // navigateToCategory later compares category names against its getMerchandisingCategory
        // headline.
        this.torsaDexCategoryHelper = SubscriptionMenuHelper().apply {
            this.subscriptionsModel = appComponent.subscriptionsModel.get()
            this.subscriberPricingHelper = appComponent.createCartModelFromChain()
            this.telnetoAccountManager = appComponent.telnetoAccountManager.get()
        }
        this.torsaDexCategoryAnalytics = appComponent.createMenuAnalytics()
        this.eldaVoHelper = appComponent.createFeatureFlags()
        this.analyticsHelper = PaymentAnalytics(appComponent.analyticsProvider.get())
        this.menuHelper = appComponent.createMenuHelper()
        this.sharedPreferencesUtil = appComponent.createSharedPreferencesUtil()
        this.profileRepository = appComponent.telnetoAccountManager.get()
        this.targetServiceModel = appComponent.targetServiceProvider.get()
        this.featureRepository = appComponent.createCartSyncModel()
        this.promoHelper = MerchCardAnalytics(appComponent.analyticsProvider.get())
        this.comboNavigationDataProvider = appComponent.createMenuUseCase()
        val cafeId = currentCafeModel.currentCafeId
        // A cafe id of 0 means no cafe has been selected yet
        if (cafeId != 0L) {
            // The success step turns a null menu into an empty list, so menuHolder gets no
            // category views. The onFinally step then looks categoryId up among those views; with
            // none loaded, find returns null and nothing navigates.
            this.requestLauncher.start(
                ExecuteParams(
                    request = {
                        this@MenuCategoryViewModel.menuModel.menuCache.loadMenu(
                            this@MenuCategoryViewModel.currentCafeModel.currentCafeId, null
                        )
                    },
                    onSuccess = { menu ->
                        val holder = this@MenuCategoryViewModel.menuHolder
                        holder.state.value = holder.getState().copy(
                            categories = MenuCategoryLoader(menu?.categories.orEmpty().toList()).buildCategoryViews()
                        )
                    },
                    onFinally = {
                        this@MenuCategoryViewModel.categoryId?.let {
                            this@MenuCategoryViewModel.navigateToCategoryById(
                                it,
                                this@MenuCategoryViewModel.subCategoryId ?: 0L
                            )
                        }
                    }
                )
            )
        }

        targetServiceModel.withMustHaveMeals { }
    }

    /**
     * The positional ExecuteParams pass a request, a success lambda that stores the result in the
     * local list, an empty lambda, and a lambda that copies that list into categories and runs the
     * modal check. If the success lambda never runs, that last lambda still finds the empty list,
     * so categories is reset and the modal check returns early.
     */
    fun loadProducts(categoryId: Long) {
        var categoriesList: List<Category> = emptyList()
        val params = ExecuteParams(
            { this@MenuCategoryViewModel.menuModel.repository.findRootCategoriesIfMenuExists(currentCafeModel.currentCafeId) },
            { result -> categoriesList = result.orEmpty() },
            { },
            {
                this@MenuCategoryViewModel.categories = categoriesList
                this@MenuCategoryViewModel.showYp2ModalIfNeeded()
            },
            1,
            true
        )
        this.requestLauncher.start(params)
    }

    /**
     * Uses the first view whose categoryId matches; with no match, or before the menu load fills
     * menuHolder, the call does nothing.
     */
    fun navigateToCategoryById(categoryId: Long, subCategoryId: Long) {
        val category = menuHolder.getState().categories.find { it.categoryId == categoryId }
        category?.let {
            navigateToCategory(it, subCategoryId)
        }
    }

    fun navigateToCategory(category: MenuCategoryView, subCategoryId: Long) {
        var landingPage: Content? = null

        // landingPage stays null when the category has no tags. Otherwise it is the first landing
        // page, in config order, whose tagId is among the tags: with tags [A, B] and pages tagged
        // [C, B, A], the B page wins.
        category.tags?.toList()?.let { tagList ->
            val contentList = eldaVoHelper.globalConfig.cartOffers?.categoryLandingPages

            landingPage = contentList?.find { content ->
                tagList.contains(content.tagId)
            }

        }


        var navigationData: NavigationData? = null

        // Combo is tested first, so a combo whose name equals the merchandising headline still
        // takes the combo route, and its subCategoryId is dropped in favour of 0L.
        if (category.categoryType == CategoryType.COMBO) {
            navigationData = comboNavigationDataProvider.buildComboNavigationData(category.comboId, 0L, category.name)
        } else if (category.name == this.torsaDexCategoryHelper.getMerchandisingCategory()?.headline) {
            AnalyticsTracker.sendEventWithoutData(this.torsaDexCategoryAnalytics.analytics, "USC Menu Category Tap")
            // Sends the fixed category id 36L and IS_SIP_CLUB true instead of this category's id,
            // and passes no SUB_CATEGORY_ID.
            navigationData = NavigationData(
                ProductGridActivity::class.java,
                extras = mutableMapOf(
                    "CATEGORY_ID" to 36L,
                    "CATEGORY_NAME" to category.name,
                    "FROM_COMBO" to false,
                    "IS_SIP_CLUB" to true
                )
            )
        } else {
            // The landing page is used only when all three hold: the cart offers flag, a found
            // landingPage and category.isEldaVo. Otherwise the grid opens this category with the
            // given subCategoryId, which is 0L when init had none.
            navigationData = if (this.eldaVoHelper.globalConfig.isCartOffersEnabled && landingPage != null && category.isEldaVo) {
                NavigationData(EldaVoLandingActivity::class.java, extras = mutableMapOf("content" to (landingPage as Any)))
            } else {
                NavigationData(
                    ProductGridActivity::class.java,
                    extras = mutableMapOf(
                        "CATEGORY_ID" to category.categoryId,
                        "CATEGORY_NAME" to category.name,
                        "SUB_CATEGORY_ID" to subCategoryId,
                        "FROM_COMBO" to false
                    )
                )
            }
        }

        navigationData?.let {
            navigator.navigateToPage(it)
        }
    }


    /**
     * Guards run in order: the preference flag, then the cart, then the first combo in categories
     * that is not mix-and-match. Any failure returns without setting the flag, so a later call can
     * try again.
     */
    fun showYp2ModalIfNeeded() {
        // Check if modal was already shown
        if (sharedPreferencesUtil.preferences.getBoolean("HAS_SEEN_YP2_MODAL", false)) return

        // Check if cart has items
        if (!cartModel.hasCart) return

        val sweetDealsCategory = this.categories.find {
            it.categoryType == CategoryType.COMBO && !menuModel.isMixAndMatchCombo(it.comboId)
        } ?: return

        // Builds the combo navigation data only when the user accepts, from the combo found above.
        val onAccept = {

            // Navigate to category
            val comboData = this.comboNavigationDataProvider.buildComboNavigationData(sweetDealsCategory.comboId, 0L, sweetDealsCategory.name)

                this.navigator.navigateToPage(comboData)

        }

        val helper = this.yp2ModalHelper
        val card = helper.resolveMenuCard()
        // The card is only shown when it has at least one of headline, description or CTA text
        val modalContent = if (card != null && (!card.headline.isNullOrBlank() || !card.description.isNullOrBlank() || !card.ctaText.isNullOrBlank())) {
            val imageLoader = helper.imageLoader
            val imageUri = imageLoader.buildImageUri(card.imageKey ?: "", helper.imageLoader.getImageBaseUrl(), ".png")
            val image = AsyncImageData(imageUri, "", R.drawable.ic_placeholder_product)
            // Null card texts become empty strings, so a card with only a headline yields empty
            // description, CTA and cancel text.
            MerchandisingModalContent(
                image,
                card.headline ?: "",
                card.description ?: "",
                card.ctaText ?: "",
                card.cancelText ?: "",
                onAccept
            )
        } else {
            null
        }

        if (modalContent != null) {
            // The seen flag is written before the modal shows, so the modal counts as seen even if
            // the user dismisses it.
            helper.sharedPreferencesUtil.setHasSeenYp2Modal(true)
            // Only the accept button carries an action (onAccept); the cancel button is built with
            // its label alone.
            ModalController.show(
                ModalData(
                    title = StringResource(modalContent.headline),
                    description = MarkdownText2(StringResource(modalContent.description)),
                    acceptButton = Action(StringResource(modalContent.ctaText), action = onAccept),
                    cancelButton = Action(StringResource(modalContent.cancelText)),
                    content = { MerchandisingModalImage(modalContent) }
                )
            )
        }
    }

}

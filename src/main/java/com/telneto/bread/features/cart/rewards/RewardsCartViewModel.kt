/*
 * Backs the cart and rewards screens with Compose state built from the rewards data the repository
 * loads. Rewards, dynamic-pricing carousel offers, promo cards and, when asked, opt-in challenges
 * and offers all pass through selectRewards and buildRewardItems into CartRewardData lists. Apply,
 * remove and choose actions go to the server through NetworkManager with ExecuteParams, and their
 * success handlers call refreshRewardLists to rebuild the lists. The ViewModel shares state with
 * OrderCartManager (the cart, saved rewards, the pending promo, the chosen reward) and reads the
 * global RewardsModel.information and DynamicPricing rules on every build.
 */
package com.telneto.bread.features.cart.rewards

import app.auth2.AuthManager
import analytics2.AnalyticsTracker
import analytics2.ConsumerAnalytics
import analytics2.ContentCardAnalytics
import analytics2.RewardsAnalytics
import android.net.Uri
import android.webkit.URLUtil
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.availability.CartAvailabilityManager
import app.cart.utils.countMatchingDiscounts
import app.cart.utils.getSpecialPromoCode
import app.challenge.getDateRangeLabel
import app.challenge.getPrimaryCta
import app.challenge.getProgressSubtext
import coil.util.k_2
import app.ui.typography.ColorParser
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.OffersCardsRepository
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers
import com.telneto.bread.com.telneto.bread.features.filterRewardsByPage
import com.telneto.bread.com.telneto.bread.features.home.rewards.ProductChallengeData
import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData as RewardItem
import com.telneto.bread.com.telneto.bread.features.toCartRewards
import com.telneto.bread.com.telneto.bread.features.updateSelectedReward
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.formatDate
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.common.extensions.reformatDate
import com.telneto.bread.common.models.Challenge
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.common.models.ChallengeContent
import com.telneto.bread.common.models.ClassificationType
import com.telneto.bread.common.models.CompletedChallenge
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PendingChallenge
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.RedeemReward
import com.telneto.bread.common.models.RedeemRewardItem
import com.adobe.marketing.mobile.internal.util.appliesToCartItems
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.RewardType
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.TalonOneChallenge
import com.telneto.bread.common.models.cartSizeRewardsUriPng
import com.telneto.bread.common.models.isEnabled
import com.telneto.bread.common.models.staticMerchandisingUriPng
import com.telneto.bread.common.utils.DateHelper
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.common.utils.buildOfferImage
import com.telneto.bread.common.utils.expandRewardQuantities
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.deeplink.DeepLinkHandler
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.SharedReward
import com.telneto.bread.order.model.PendingPromo
import com.telneto.bread.order.model.PromoType
import com.telneto.bread.repositories.RewardsRepository
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import javax.inject.Inject
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.messages.ErrorMessageIds
import app.rewards.RewardChoice
import app.rewards.RewardsChoiceModalData
import app.analytics3.OosProductAnalytics
import com.telneto.bread.common.models.Cart
import com.telneto.bread.features.cart.rewards.RewardItem as RewardsEvent

/**
 * The overrides of RewardsActions are the entry points the rewards UI calls. The public methods
 * are used directly by the cart screen and by the cards' lambdas, which capture this ViewModel.
 */
class RewardsCartViewModel : ViewModel(), RewardsActions {
    var scheduleAndStockout: ScheduleAndStockout? = null
    /**
     * loadRewardsPage switches this to "Rewards & Offers". handleAddPromoRewardPress passes it to
     * the redeem-tap analytics, so taps are reported against the screen that last loaded.
     */
    var screenName: String = "Cart"

    /**
     * Shared cart state. Code here reads cart, savedItems, pendingPromo, alternateItems, orderType
     * and isCartEmpty from it, and writes reward, pendingPromo and cart to it, so other users of
     * the same manager see those writes.
     */
    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var availabilityResolver: CartAvailabilityManager

    @Inject
    lateinit var orderScheduleRepository: OrderScheduleRepository

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var rewardsRepository: RewardsRepository

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var rewardsAnalytics: RewardsAnalytics

    @Inject
    lateinit var exceptionMapper: ErrorMessageIds

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var localTimeHelper: DateHelper

    @Inject
    lateinit var oosProductAnalytics: OosProductAnalytics

    @Inject
    lateinit var ltoAnalytics: ContentCardAnalytics

    @Inject
    lateinit var consumerAnalytics: ConsumerAnalytics

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var dpeOfferHelper: RewardOffers

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    /**
     * Each of these helpers is built with viewModelScope, so the work they launch runs in the
     * ViewModel's scope.
     */
    val networkManager = NetworkManager(viewModelScope)
    val eventChannelManager = EventChannelManager<RewardsEvent>(viewModelScope)
    val deepLinkHandler = DeepLinkHandler(viewModelScope)
    val navigationManager = NavigationManager(viewModelScope)
    /**
     * Given a handler, this subscribes it to the event channel and returns the Job of that
     * subscription. getOnSuccess hands out this same reference.
     */
    val eventReference: ((RewardsEvent) -> Unit) -> Job = eventChannelManager::onEvent

    /** [eventReference] in the untyped form the account hub's rewards content registers its handler with. */
    @Suppress("UNCHECKED_CAST")
    val onRewardAction: (Any) -> Unit = { eventReference(it as (RewardsEvent) -> Unit) }

    /**
     * Compose state for the cart's reward cards. setRewardsInformation and refreshRewardLists
     * replace it whole, and markRewardSelected and deselectAllRewards replace it with edited
     * copies, so each assignment is what the UI observes.
     */
    var cartRewards: List<CartRewardData> by mutableStateOf(emptyList())

    /**
     * Promo cards built in loadRewardsPage. refreshRewardLists re-marks which card is selected
     * from the cart's special promo code, and selectRewards appends them to the combined list.
     */
    var selectedOrderItems: List<CartRewardData> by mutableStateOf(emptyList())

    /**
     * Only setRewardsInformation writes these three lists. A null list from the server becomes an
     * empty one, so readers never see null.
     */
    var challenges: List<Challenge> by mutableStateOf(emptyList())
        private set

    var pendingChallenges: List<PendingChallenge> by mutableStateOf(emptyList())
        private set

    var completedChallenges: List<CompletedChallenge> by mutableStateOf(emptyList())
        private set

    /**
     * The single choose-a-reward modal on screen. showRewardChoices opens it with showModal true.
     * Cancelling, or a successful redeemRewardChoice, resets it to a default
     * RewardsChoiceModalData.
     */
    var rewardsChoiceModal: RewardsChoiceModalData by mutableStateOf(RewardsChoiceModalData())

    /**
     * Holds (visitThreshold, visitsTillNextCredit) from the last setRewardsInformation. It is a
     * plain var, not mutableStateOf, so Compose does not recompose when it changes.
     */
    var visitProgress: Pair<Int?, Int?> = Pair(0, 0)

    /** Whether the challenge-activated dialog shows (the rewards screen's state holds it). */
    val showChallengeActivatedDialog = mutableStateOf(false)

    var isLoading: Boolean by mutableStateOf(false)

    /**
     * One modal per loaded reward that has a non-empty choice list, all built with showModal
     * false. It is rebuilt on every setRewardsInformation.
     */
    var rewardChoiceModals: List<RewardsChoiceModalData> by mutableStateOf(emptyList())
        private set

    /**
     * Read once, at construction, from the global rewards model. It is 0 when the information or
     * the points detail is absent, and later loads do not change it.
     */
    val initialPointsBalance: Int = RewardsModel.information?.pointsDetail?.currentPointsBalance ?: 0

    /**
     * Does nothing when the reward has no choice group or its choices are null. Otherwise it sends
     * two analytics events, then opens the modal. A choice missing its wallet code becomes 0L and
     * a choice missing its name becomes "".
     */
    fun showRewardChoices(reward: Reward) {
        val choices = reward.rewardsChoiceGroup?.choices
        if (choices != null) {
            rewardsAnalytics.analytics.sendEventWithoutData("Reward Swap Tap - Cart Screen")
            rewardsAnalytics.trackRewardsAction("Choose a Reward Card View", choices)
            val expiryDate = DateFormatter().formatDate(reward.expiryDate, "yyyy-MM-dd")
            rewardsChoiceModal = RewardsChoiceModalData(
                showModal = true,
                rewardChoices = choices.map { RewardChoice(it.walletCode ?: 0L, it.name ?: "") },
                expirationDate = expiryDate,
                onAccept = { rewardChoice -> redeemRewardChoice(reward, rewardChoice) },
                onCancel = { rewardsChoiceModal = RewardsChoiceModalData() },
            )
        }
    }

    /**
     * Marks the reward as loading before the request so its card shows progress at once. On
     * success the lists are rebuilt from the cart. On failure every card's selected and loading
     * flags are cleared and the error modal is shown.
     */
    fun selectRewardAndStart(reward: Reward) {
        markRewardSelected(reward)
        val params = ExecuteParams<Unit?>(
            request = { cartRepository.removeReward(reward) },
            onSuccess = { refreshRewardLists() },
            onError = {
                deselectAllRewards()
                showRewardError(it, null)
            },
        )
        networkManager.start(params)
    }

    /**
     * Forwards the action name and context data unchanged to the analytics tracker.
     */
    override fun updateRewardsMap(actionName: String, contextData: Map<String, String?>) {
        analytics.sendEvent(actionName, contextData)
    }

    override fun getOnSuccess() = eventReference

    /** The screen's reward handlers, set by the rewards section on every composition. */
    val callbacks = RewardsCallbacks()

    /**
     * The configure lambda edits the one shared callbacks instance in place. No new object is
     * created, so any holder of callbacks sees the handlers it sets.
     */
    override fun setCallbacks(configure: (RewardsCallbacks) -> Unit) = configure(callbacks)

    /**
     * The reward is always stored on the cart model. SharedReward gets it only when i_2.Z(reward)
     * is false. The product grid opens only when i_2.b0(reward) holds, i_2.Z(reward) does not, and
     * the reward lists at least one eligible item. Every other case opens the menu category.
     */
    override fun addReward(reward: Reward) {
        cartModel.reward = reward
        if (!i_2.Z(reward)) {
            SharedReward.reward = reward
        }
        if (i_2.b0(reward) && !i_2.Z(reward)) {
            val eligibleItems = reward.eligibleItems
            if (eligibleItems != null && !eligibleItems.isEmpty()) {
                navigateToProductGrid()
                return
            }
        }
        navigateToMenuCategory(reward)
    }

    /**
     * Sets the screen name first, so a redeem tap on the promo cards built below is reported
     * against this page.
     */
    fun loadRewardsPage(onFetchFinished: () -> Unit) {
        screenName = "Rewards & Offers"
        // Builds the promo cards, tagged with the source "rewardCarousel". Their apply and remove
        // actions call back into handleAddPromoRewardPress and removePromoReward.
        selectedOrderItems = OffersCardsRepository.ltoCards.toCartRewards(
                cartModel.getSpecialPromoCode(),
                { card -> handleAddPromoRewardPress(card.promoCode) },
                { card -> removePromoReward(card.promoCode) }
            ).filterRewardsByPage(
            "rewardCarousel"
        )
        // onFetchFinished runs whether the load succeeded or not, because the success flag is
        // dropped.
        loadRewards { onFetchFinished() }
    }

    /** Loads the rewards again and hands them to [action] (null when none came back). */
    fun postAction(action: (Any?) -> Unit) {
        // Unlike loadRewards, the loaded information is not applied to this ViewModel's state
        // here.
        viewModelScope.launch { action(rewardsRepository.loadRewards()) }
    }

        /**
         * Returns at once. The load finishes later in viewModelScope, and callers such as
         * handleAddPromoRewardPress and removePromoReward do not wait for it.
         */
        fun loadRewards(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val rewardsInformation = rewardsRepository.loadRewards()
            if (rewardsInformation != null) {
                // State is applied before the callback runs, so a callback that reads cartRewards
                // or the challenge lists sees the new data.
                setRewardsInformation(rewardsInformation)
            }
            // Passes true when information came back and false when the repository returned null.
            callback(rewardsInformation != null)
        }
    }

    /**
     * Refreshes the cart from the server, then the reward lists, and hands the refreshed cart on
     * (null when the refresh failed).
     */
    fun fetchUpdatedCart(onCart: (Cart?) -> Unit = {}) {
        viewModelScope.launch {
            // Only TelnetoException is turned into a null cart. Any other exception propagates out
            // of the coroutine.
            val cart = try {
                cartRepository.refreshCart()
            } catch (e: TelnetoException) {
                null
            }
            // Runs even when the refresh failed, rebuilding the lists from whatever cart the cart
            // model already holds.
            refreshRewardLists()
            onCart(cart)
        }
    }

    /**
     * Keeps the order and every other field of each card, and clears only the selected and loading
     * flags.
     */
    fun deselectAllRewards() {
        cartRewards = cartRewards.map { it.copy(isRedeemed = false, isLoading = false) }
    }

    /** The headline of a completed challenge's card. */
    fun completedTitle() = StringResource(R.string.challenge_completed_title)

    /**
     * Returns null when there is no expiration date. More than 10 days left uses messageLater
     * filled with the date through String.format. Otherwise messageSoon is filled with the day
     * count. For example, 14 days left gives messageLater.format(date), and 3 days gives
     * messageSoon.format(3). A missing message formats as "".
     */
    fun formatChallengeExpiry(
        challengeContent: ChallengeContent?,
        expirationDate: String?
    ): String? {
        val days = DateHelper.daysUntilDate(expirationDate ?: "")
        if (expirationDate == null) {
            return null
        }
        if (days > 10) {
            return (challengeContent?.challengeExpiration?.messageLater ?: "").format(expirationDate)
        }
        return (challengeContent?.challengeExpiration?.messageSoon ?: "").format(days)
    }

    /**
     * Returns a map of each cart discount's promo code to the number of times it is applied.
     */
    fun countDiscountsByPromo(): LinkedHashMap<String?, Int> {
        // Returns an empty map when there is no cart or no discounts. A promo code that appears on
        // several discounts is written to the same key again with the same matching count. The map
        // keeps first-seen order, and a null promo code is a valid key. buildRewardItems uses
        // these counts to decide how many copies of a reward show as applied.
        val map = LinkedHashMap<String?, Int>()
        val cart = cartModel.cart
        if (cart != null) {
            val discounts = cart.discountsGetter
            if (discounts != null) {
                for (reward in discounts) {
                    map[reward.promoCode] = cartModel.countMatchingDiscounts(reward)
                }
            }
        }
        return map
    }

    /**
     * Does the same load as loadRewards but joins the launched job, so the caller resumes only
     * after the state is applied and the callback has run.
     */
    override suspend fun awaitResult(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val rewardsInformation = rewardsRepository.loadRewards()
            if (rewardsInformation != null) {
                setRewardsInformation(rewardsInformation)
            }
            callback(rewardsInformation != null)
        }.join()
    }

    /**
     * The wiring in loadRewardsPage calls this for a promo card's apply action. removeReward
     * queues the code as a DISCARD_AFTER_TRY pending promo and sends a redeem request for it. The
     * list refresh below runs at once on current data, without waiting for that request or for the
     * reload.
     */
    fun handleAddPromoRewardPress(promoCode: String) {
        removeReward(promoCode)
        loadRewards {}
        refreshRewardLists()
        val applicableDiscounts = cartModel.alternateItems ?: emptyList()
        val discount = applicableDiscounts.firstOrNull { it.discountCode == promoCode }
        // Opens the menu when the code is not one of the cart's alternate discounts, or when that
        // discount is not item-eligible. An item-eligible discount keeps the user on the current
        // screen.
        if (discount == null || !discount.itemEligibleDiscount) {
            navigateToMenuCategory(null)
        }
        // Reports the tap only when a promo card with this code is present, using the current
        // screen name.
        selectedOrderItems.firstOrNull { it.promoCode == promoCode }
            ?.let { ltoAnalytics.trackRedeemTap(k_2.R(it.name, null), screenName) }
    }

    /**
     * A URL containing the host checked below is parsed as a deep link and handled inside the app.
     * Any other URL opens externally only when it is non-empty and URLUtil accepts it. A null URL
     * does nothing.
     */
    fun openRewardLink(url: String?) {
        if (url != null && url.contains("www.bakery.example")) {
            val uri = Uri.parse(url)
            val data = deepLinkHandler.parseDeepLinkUri(uri)
            val callback = { result: SnackbarResult -> navigationManager.navigate(result as NavigationState) }
            deepLinkHandler.handleDeepLink(data, {}, callback)
            return
        }
        if (url != null && url.length > 0 && URLUtil.isValidUrl(url)) {
            navigationManager.openExternalUrl(url)
        }
    }

    /**
     * Every card loses its selected flag. Only the card whose discount code equals the reward's
     * discCode gets isLoading, and a null discCode leaves no card loading.
     */
    fun markRewardSelected(reward: Reward) {
        cartRewards = cartRewards.map { item ->
            // only the chosen reward stays selected
            item.copy(
                isRedeemed = false,
                isLoading = reward.discCode?.let { it == item.discountCode } ?: false
            )
        }
    }

    /**
     * Turns active challenges into cards. A challenge without content is dropped, and after
     * mapping every completed challenge is filtered out. Returns an empty list for null input.
     */
    override fun filterRewards(rewards: List<Challenge>?): List<RewardItem> {
        if (rewards == null) {
            return emptyList()
        }
        return rewards.mapNotNull { challenge ->
            val challengeContent = challenge.challengeContent ?: return@mapNotNull null
            // Only "USC" gets its own accent. Every other challenge type, including "CyreRix" and
            // an empty type, uses the default accent.
            val ptsCurrencyType = when (challengeContent.challengeType ?: "") {
                "USC" -> ColorParser.UscAccent
                "CyreRix" -> ColorParser.DefaultAccent
                else -> ColorParser.DefaultAccent
            }
            val expHeaderText = formatChallengeExpiry(challenge.challengeContent, challenge.expirationDate)
            val trackerUnits = challengeContent.trackerUnits ?: ""
            val isIconStyle = (challengeContent.progressBar?.style ?: "").contains("icon")
            var balance = challenge.balance ?: "0"
            // For example, "12.0" becomes "12", and "12.5" becomes "12" only for the icon style,
            // because toInt truncates. A non-icon "12.5" and an unparseable balance are kept as
            // they are. Only the header text uses this result, and the card's balance field gets
            // the raw value.
            val balanceValue = balance.toDoubleOrNull()
            // icon-style progress and whole numbers show the balance without decimals
            if (balanceValue != null && (isIconStyle || floor(balanceValue) == balanceValue)) {
                balance = balanceValue.toInt().toString()
            }
            // For example, tracker units "Visits", balance "3" and a qualifying balance of 5 give
            // "3 / 5".
            val claimHeaderText = formatBalance(
                trackerUnits,
                balance,
                challengeContent.challengeConfig.qualifyingBalance.toString()
            )
            val productImageLoader = imageLoader
            // Stored point balances are read once per challenge, and each product challenge is
            // judged complete against them.
            val pointBalances = sharedPreferencesUtil.getPointBalances()
            val productChallenges = challengeContent.productChallenges?.map { productChallenge ->
                val imageUri = ImageLoader.buildUri(
                    productChallenge.imageKey ?: "",
                    productImageLoader.getImageBaseUrl(),
                    ".png"
                )
                ProductChallengeData(
                    AsyncImageData(imageUri, "", R.drawable.ico_rewards_generic_small),
                    productChallenge.headline ?: "",
                    productChallenge.isProductChallengeComplete(pointBalances)
                )
            } ?: emptyList()
            RewardItem(
                imageLoader = imageLoader,
                backgroundColor = ptsCurrencyType,
                dayCounterString = expHeaderText,
                boldDescription = claimHeaderText,
                progressBarStyle = challengeContent.getProgressBarStyle(),
                challengeImageKey = challengeContent.challengeImageKey,
                challengeName = challengeContent.challengeName,
                headline = challengeContent.headline,
                shouldShowProgressBar = challengeContent.shouldShowProgressBar,
                balance = challenge.balance ?: "0",
                qualifyingBalance = challengeContent.challengeConfig.qualifyingBalance,
                trackerUnits = challengeContent.trackerUnits,
                description = challengeContent.description,
                ctaButtonText = challengeContent.cta?.buttonText,
                ctaDeepLinkUrl = challengeContent.cta?.deepLinkUrl,
                isChallengeCompleted = challenge.isChallengeCompleted(),
                termsTitle = challengeContent.infoModal?.title,
                termsDescription = challengeContent.infoModal?.description?.markdown,
                termsPrimaryCTA = challengeContent.infoModal?.primaryCtaText,
                termsSecondaryCTA = challengeContent.infoModal?.secondaryCtaText,
                termsSecondaryCTAUrl = challengeContent.infoModal?.secondaryCtaUrl,
                onCardCtaTap = { openRewardLink(it) },
                challengeExpirationDate = challenge.expirationDate,
                productChallengesData = challengeContent.productChallenges,
            )
        }.filter { item -> !item.isChallengeCompleted }
    }

    /**
     * Only an OFFER reward narrows the menu to its item's category and subcategory. A null reward
     * or any other type passes null ids, and buildNavigationData receives those as given.
     */
    fun navigateToMenuCategory(reward: Reward?) {
        var categoryId: Long? = null
        var subcategoryId: Long? = null
        if (reward?.classificationType == ClassificationType.OFFER) {
            categoryId = reward.offerContent?.item?.categoryId
            subcategoryId = reward.offerContent?.item?.subcategoryId
        }
        val dealsCardNavigationData = MenuCategoryActivity.buildNavigationData(
            categoryId,
            subcategoryId
        )
        navigationManager.navigateToPage(dealsCardNavigationData)
    }

    fun navigateToProductGrid() {
        // Tags the navigation with the APPLY_REWARD placard source as an extra for the product
        // grid.
        val analyticsProps = mutableMapOf<String, Any>("PLACARD_SOURCE" to PlacardSource.APPLY_REWARD)
        val dealsCardNavigationData = NavigationData(
            ProductGridActivity::class.java,
            extras = analyticsProps
        )
        navigationManager.navigateToPage(dealsCardNavigationData)
    }

    /** Opens the café search for the cart's order type (the out-of-café modal's change-café action). */
    fun navigateToCafeSelection() {
        navigationManager.navigateToPage(
            NavigationData(
                CafeSearchActivity::class.java,
                extras = mutableMapOf("com.telneto.bread.order.extra.type" to cartModel.orderType)
            )
        )
    }

    /** Reports [reward] applied from the cart: its name and code, as the rewards events carry them. */
    fun trackRewardApplied(reward: Reward) {
        rewardsAnalytics.trackRewardsAction("Reward Applied", listOf(reward))
    }

    /**
     * After a failed auto-apply and a refresh: holds [cart] and redeems, once, the loaded auto-apply
     * rewards that are redeemable, apply to its items and are not on it yet, up to the rewards cap.
     */
    fun updateCartAndRedeemAutoRewards(cart: Cart) {
        // The cart is stored before filtering, so the cart model holds the refreshed cart even
        // when nothing is redeemed.
        cartModel.cart = cart
        val onCart = cart.discountsGetter.mapNotNull { it.promoCode }
        // Free slots under the cap, for example a cap of 3 with 2 discounts on the cart leaves 1.
        // A cart already over the cap gives a negative value, which maxOf turns into 0, so nothing
        // is taken and the method returns early.
        val room = globalConfigModel.maxRewards - cart.discountsGetter.size
        // Keeps savedItems order, so the earliest qualifying rewards fill the free slots. Rewards
        // whose promo code is already on the cart are skipped to avoid applying them twice.
        val autoRewards = cartModel.savedItems.orEmpty().filter { reward ->
            reward.shouldAutoApply() && reward.isRedeemable == true && reward.promoCode !in onCart &&
                reward.appliesToCartItems(cart.items)
        }.take(maxOf(room, 0))
        if (autoRewards.isEmpty()) return
        val redeem = RedeemReward(autoRewards.map { RedeemRewardItem(it.promoCode, it.type, it.name, it.classificationType) })
        // Sends one request for all chosen rewards. On success the cart and lists are fetched
        // again. No error handler is given here.
        networkManager.start(
            ExecuteParams(
                request = { cartRepository.redeemReward(redeem) },
                onSuccess = { fetchUpdatedCart() }
            )
        )
    }

    fun applyReward(reward: Reward, isApplied: Boolean) {
        // Delegates to the applyReward function that takes this ViewModel, run on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            applyReward(this@RewardsCartViewModel, reward, isApplied)
        }
    }

    fun redeemRewardChoice(reward: Reward, rewardChoice: RewardChoice) {
        // The request is not retried. On success the modal closes, and the chosen name goes to
        // removeReward, which queues it as a DISCARD_AFTER_TRY special code and redeems it. On
        // failure the modal stays open and the error modal shows on top.
        val params = ExecuteParams<Unit?>(
            request = { cartRepository.chooseRewardChoice(reward, rewardChoice.walletCode) },
            onSuccess = {
                rewardsChoiceModal = RewardsChoiceModalData()
                removeReward(rewardChoice.name)
            },
            onError = { showRewardError(it, null) },
            numberOfRetries = 0,
        )
        networkManager.start(params)
    }

    /**
     * Rebuilds both lists from the cart model without a network call. The special promo code marks
     * the selected promo card, and the cart rewards are built from savedItems without opt-in
     * items. The sort is stable, so applied cards come first in their existing order.
     */
    fun refreshRewardLists() {
        val orderItems = selectedOrderItems
        selectedOrderItems = orderItems.updateSelectedReward(cartModel.getSpecialPromoCode())
        cartRewards = selectRewards(cartModel.savedItems, false).sortedWith(compareByDescending { it.isRedeemed })
    }

    /**
     * Starts a reload without waiting for it. A pending promo with this code is only cleared
     * locally and never sent. An applied special code with this code is removed on the server, and
     * its errors are ignored. Any other code does nothing.
     */
    fun removePromoReward(promoCode: String) {
        loadRewards {}
        val pendingPromo = cartModel.pendingPromo
        if (pendingPromo?.code == promoCode) {
            cartModel.pendingPromo = null
            refreshRewardLists()
            return
        }
        if (cartModel.getSpecialPromoCode() == promoCode) {
            val params = ExecuteParams<Unit?>(
                request = { cartRepository.removeRewardByCode(promoCode) },
                onSuccess = { refreshRewardLists() },
                onError = {},
            )
            networkManager.start(params)
        }
    }

    /**
     * Unlike refreshRewardLists, this builds the cart cards from the server's reward list rather
     * than the cart model's saved items.
     */
    override fun setRewardsInformation(rewardsInformation: RewardsInformation) {
        cartRewards = selectRewards(rewardsInformation.rewards, false)
        challenges = rewardsInformation.challenges ?: emptyList()
        pendingChallenges = rewardsInformation.pendingChallenges ?: emptyList()
        completedChallenges = rewardsInformation.completedChallenges ?: emptyList()
        // Sends the "Choose a Reward Card View" event for each reward with choices on every load,
        // not only when a modal opens.
        rewardChoiceModals = rewardsInformation.rewards
            ?.mapNotNull { reward ->
                reward.rewardsChoiceGroup?.choices
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { choices ->
                        rewardsAnalytics.trackRewardsAction("Choose a Reward Card View", choices)
                        val expiryDate = DateFormatter().formatDate(reward.expiryDate, "yyyy-MM-dd")
                        RewardsChoiceModalData(
                            showModal = false,
                            rewardChoices = choices.map { RewardChoice(it.walletCode ?: 0L, it.name ?: "") },
                            expirationDate = expiryDate,
                            onAccept = { rewardChoice -> redeemRewardChoice(reward, rewardChoice) },
                            onCancel = { rewardsChoiceModal = RewardsChoiceModalData() },
                        )
                    }
            }
            ?: emptyList()
        visitProgress = Pair(rewardsInformation.visitThreshold, rewardsInformation.visitsTillNextCredit)
    }

    /**
     * Server-supplied modal content is used when it exists and passes isValidData. Its link button
     * opens the error's secondary deep link, and offerState goes into building that content. In
     * any other case, a null exception included, a generic modal shows a message id that
     * exceptionMapper resolves from the error key and order_level_reward_unavailable.
     */
    fun showRewardError(telnetoException: TelnetoException?, offerState: String?) {
        val errorContent = telnetoException?.errorResponse?.errorContent
        val dialogContent = errorContent?.modalData(offerState)
        val modalData: ModalData
        if (dialogContent != null && dialogContent.isValidData()) {
            val subText = dialogContent.subText
            modalData = ModalData(
                title = dialogContent.headerText,
                description = subText?.let { MarkdownText(it) },
                acceptButton = Action(
                    label = dialogContent.buttonText ?: StringResource(R.string.okay),
                    action = {}
                ),
                cancelButton = dialogContent.linkText?.let {
                    Action(
                        label = it,
                        action = { openRewardLink(errorContent?.secondaryCtaDeepLink) }
                    )
                }
            )
        } else {
            val messageId = exceptionMapper.resolveMessageId(
                R.string.order_level_reward_unavailable,
                telnetoException?.errorKey
            )
            modalData = ModalData(
                title = StringResource(R.string.were_sorry),
                description = PlainText(StringResource(messageId)),
                acceptButton = Action(
                    label = StringResource(R.string.okay)
                )
            )
        }
        ModalController.show(modalData)
    }

    /**
     * Each reward is expanded into one entry per unit and sorted by expiry. The first N entries of
     * a promo code count as applied, where N is that code's count in numberOfAppliedRewardsInCart.
     * For example, code A expanded to 3 entries with A mapped to 2: the first two see counts 0 and
     * 1, both below 2, and are applied, while the third sees 2 and is not.
     */
    fun buildRewardItems(
        rewards: List<Reward>?,
        imageLoader: ImageLoader,
        numberOfAppliedRewardsInCart: LinkedHashMap<String?, Int>,
        removeReward: (String) -> Unit,
        openRewardsChoiceModal: (Reward) -> Unit
    ): List<CartRewardData> {
        val appliedPromoCodes = ArrayList<String>()
        val result = expandRewardQuantities(rewards)
            .sortedWith(compareBy { it.expiryDate })
            .map { reward ->
                val numberApplied = numberOfAppliedRewardsInCart[reward.promoCode] ?: 0
                val isApplied = appliedPromoCodes.count { it == reward.promoCode } < numberApplied
                if (isApplied) {
                    appliedPromoCodes.add(reward.promoCode)
                }
                // A tier name containing "MY_TELNETO", or a blank tier name, uses the default
                // icon. Any other tier uses the plus icon, and missing points data falls back to
                // the default icon.
                val drawableRes =
                    RewardsModel.information?.pointsDetail?.tierName?.run {
                        if (contains("MY_TELNETO") || isBlank()) R.drawable.ico_rewards_default else R.drawable.ico_rewards_default_plus
                    } ?: R.drawable.ico_rewards_default
                val imageUri = reward.discCode?.toString()?.cartSizeRewardsUriPng ?: Uri.EMPTY
                val imageData = AsyncImageData(imageUri, "", drawableRes)
                val item = reward.offerContent?.item
                val title = StringResource(reward.name)
                // A subscription reward shows its reward subcopy. Every other reward shows its
                // expiry date line.
                val description = if (isSubscriptionReward(reward.discCode)) {
                    StringResource(reward.rewardContent?.item?.rewardSubcopy)
                } else {
                    StringResource(
                        R.string.points_expiry_date,
                        arrayOf<Any?>(DateFormatter().formatDate(reward.expiryDate, "yyyy-MM-dd"))
                    )
                }
                val disclaimer = StringResource(reward.rewardDescription)
                val rewardId: Long = reward.discCode
                val hasRewardChoices = reward.rewardsChoiceGroup != null
                val isOffer = reward.classificationType == ClassificationType.OFFER
                val rewardType = reward.type
                val trailingSubCopy = item?.trailingSubCopy
                val highlightedSubCopy = item?.highlightedSubCopySingular
                val badgeText = item?.badgeText
                val badgeTextColor = item?.badgeTextColor
                val badgeBackgroundColor = item?.badgeBackgroundColor
                val isBonusPointsOffer = reward.classificationType == ClassificationType.BONUS_POINTS
                val rewardsOffersContent = globalConfigModel.merchandisingOffersContent?.rewardsOffersContent

                val offerItem = reward.offerContent?.item
                val offerImageData = buildOfferImage(offerItem?.image?._path, imageLoader, offerItem?.imageAltText)
                // A full terms link becomes a page address on the site with ".html" appended.
                // Without one, the configured default URL is used, which may also be null.
                val redeemLink = offerItem?.fullTermsLink?.let { "https://www.bakery.example/$it.html" }
                    ?: rewardsOffersContent?.defaultURL
                val termsLinkText = offerItem?.fullTermsTextLink?.let { StringResource(it) }
                val formattedExpiryDate = reward.expiryDate?.let { DateFormatter().formatDate(it, "yyyy-MM-dd") }
                // Fills the offer's expiry template with the formatted expiry date. A blank result
                // becomes null, so no expiration line shows.
                val expirationText = offerItem?.expiryDate?.fillPlaceholders(formattedExpiryDate)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { StringResource(it) }
                val detailsLong = offerItem?.displayDetailsLong?.fillPlaceholders(formattedExpiryDate)
                // an opt-in offer is activated only once it is no longer listed among the opt-in offers
                val isActivated: Boolean? = RewardsModel.information?.optInOffers
                    ?.none { it.discCode == reward.discCode }
                // Precedence: an opt-in offer not yet activated asks for activation, then an
                // applied card gets the applied text, then the qualified text. A null isActivated
                // means no opt-in list was loaded and skips the first case. The text is null when
                // the config lacks it.
                val mainCtaText = if (isActivated == false) {
                    StringResource(R.string.tap_to_activate, arrayOf<Any?>())
                } else if (isApplied) {
                    rewardsOffersContent?.offers?.mainCtaAppliedState?.let { StringResource(it) }
                } else {
                    rewardsOffersContent?.offers?.mainCtaQualifiedState?.let { StringResource(it) }
                }
                val offerDetailsData = OfferDetailsData(
                    name = StringResource(reward.name),
                    expiration = expirationText,
                    subcopy = reward.rewardDescription,
                    copy = detailsLong,
                    asyncImageData = offerImageData,
                    merchFlag = offerItem?.badgeText,
                    badgeTextColor = offerItem?.badgeTextColor,
                    badgeBgColor = offerItem?.badgeBackgroundColor,
                    ctaText = mainCtaText,
                    url = redeemLink,
                    urlText = termsLinkText,
                    isRedeemed = isApplied,
                    destinationId = offerItem?.categoryId,
                    id = reward.discCode,
                    internalId = reward.discCode?.toString(),
                    progress = null,
                    total = null,
                    isSpendChallenge = false,
                    progressSubtextHighlighted = null,
                    progressSubtextSuffix = null,
                    isChallenge = false,
                    isAlreadyOptedIn = isActivated,
                )
                // Non-subscription rewards are always usable. Subscription rewards follow the
                // subscription detail's enabled state.
                val isRewardUsable = isRewardUsable(reward.discCode)
                // The add lambda captures isApplied as it was at build time. Cards are rebuilt
                // after each change, so the value stays current only through that rebuild.
                CartRewardData(
                    name = title,
                    description = description,
                    asyncImageData = imageData,
                    rewardDescription = disclaimer,
                    isRedeemed = isApplied,
                    discountCode = rewardId,
                    addReward = { applyReward(reward, isApplied) },
                    removeReward = { removeReward(reward.promoCode) },
                    onRewardDescriptionPress = { rewardsAnalytics.trackRewardsAction("Reward Details Tap", listOf(reward)) },
                    isRewardsChoice = hasRewardChoices,
                    isOffer = isOffer,
                    swapReward = { openRewardsChoiceModal(reward) },
                    type = rewardType,
                    highlightedSubcopy = highlightedSubCopy,
                    trailingSubCopy = trailingSubCopy,
                    badgeText = badgeText,
                    badgeTextColor = badgeTextColor,
                    badgeBackgroundColor = badgeBackgroundColor,
                    offerDetailsData = offerDetailsData,
                    isBonusPointsOffer = isBonusPointsOffer,
                    isEnabled = isRewardUsable,
                )
            }
        // Applied entries come first. The sort is stable, so each group keeps its expiry order.
        return result.sortedWith(compareByDescending { it.isRedeemed })
    }

    /**
     * Returns the modal currently shown, or the default one when none is open.
     */
    override fun getRewardsState(): RewardsChoiceModalData = rewardsChoiceModal

    /**
     * Despite the name, this redeems a code. A non-null code replaces any pending promo with a
     * DISCARD_AFTER_TRY one, and a null code retries whatever pending promo is stored.
     */
    override fun removeReward(specialPromoCode: String?) {
        if (specialPromoCode != null) {
            cartModel.pendingPromo = PendingPromo(specialPromoCode, PromoType.DISCARD_AFTER_TRY)
        }
        var pendingPromo = cartModel.pendingPromo
        if (pendingPromo != null) {
            // With an empty cart nothing is sent, and only the local copy is cleared, so the cart
            // model keeps the pending promo for a later try.
            if (cartModel.isCartEmpty) {
                pendingPromo = null
            }
            if (pendingPromo != null) {
                val redeemReward = RedeemReward(pendingPromo.code, RewardType.SPECIAL_CODE)
                val discardAfterTry = pendingPromo.type == PromoType.DISCARD_AFTER_TRY
                // A DISCARD_AFTER_TRY promo is cleared before the request, so it is tried only
                // once and its failures stay silent. Other promo types stay pending and show the
                // error modal on failure.
                if (discardAfterTry) {
                    cartModel.pendingPromo = null
                }
                val params = ExecuteParams<Unit?>(
                    request = { cartRepository.redeemReward(redeemReward) },
                    onSuccess = { refreshRewardLists() },
                    onError = {
                        if (!discardAfterTry) {
                            showRewardError(it, null)
                        }
                    },
                )
                networkManager.start(params)
            }
        }
    }

    /**
     * Maps pending challenges to cards with the default accent, no progress bar and no tracker
     * units. A challenge without content is dropped, and unlike filterRewards nothing is filtered
     * by completion. Each card gets an activation reference holding this ViewModel and the
     * challenge's active wallet code.
     */
    override fun sortRewards(pendingChallenges: List<PendingChallenge>?): List<RewardItem> {
        if (pendingChallenges == null) {
            return emptyList()
        }
        return pendingChallenges.mapNotNull { challenge ->
            val challengeContent = challenge.challengeContent ?: return@mapNotNull null
            RewardItem(
                imageLoader = imageLoader,
                backgroundColor = ColorParser.DefaultAccent,
                dayCounterString = formatChallengeExpiry(challengeContent, challenge.expirationDate),
                boldDescription = "BOLD",
                progressBarStyle = challengeContent.getProgressBarStyle(),
                challengeImageKey = challengeContent.challengeImageKey,
                challengeName = challengeContent.challengeName,
                headline = challengeContent.headline,
                shouldShowProgressBar = false,
                balance = challenge.balance,
                qualifyingBalance = 0,
                trackerUnits = null,
                description = challengeContent.description,
                ctaButtonText = challengeContent.cta?.buttonText,
                ctaDeepLinkUrl = null,
                isChallengeCompleted = false,
                termsTitle = challengeContent.infoModal?.title,
                termsDescription = challengeContent.infoModal?.description?.markdown,
                termsPrimaryCTA = challengeContent.infoModal?.primaryCtaText,
                termsSecondaryCTA = challengeContent.infoModal?.secondaryCtaText,
                termsSecondaryCTAUrl = challengeContent.infoModal?.secondaryCtaUrl,
                onCardCtaTap = {},
                challengeExpirationDate = challenge.expirationDate,
                challengeId = challenge.challengeContent?.challengeConfig?.activeWalletCode,
                activatePendingChallenge = ActivatePendingChallengeReference(this),
            )
        }
    }

    /**
     * Appends in this order: wallet rewards, carousel offers, promo cards, then, only when
     * includeOptInItems is true, challenges and opt-in offers. A final stable sort puts applied
     * cards first. Every call reads the global rewards model and the current pricing rules.
     */
    override fun selectRewards(rewards: List<Reward>?, includeOptInItems: Boolean): List<CartRewardData> {
        val result = buildList {
            addAll(
                buildRewardItems(
                    rewards,
                    imageLoader,
                    countDiscountsByPromo(),
                    removeReward = { removePromoReward(it) },
                    openRewardsChoiceModal = { showRewardChoices(it) }
                )
            )

            // Carousel offers are keyed by rule code, and each value is cast to the carousel card
            // content type.
            val offersCarousel = dpeOfferHelper.getCarouselOffers(DynamicPricing.currentRules)
            val offerCards = offersCarousel?.map { entry ->
                val offer = entry.value as GlobalConfig.MerchandisingOffersContent.OffersCarouselCardContent
                val imageUri = dpeOfferHelper.offerUtils.buildMenuImageUri(
                    offer.imageKey ?: "",
                    dpeOfferHelper.offerUtils.merchandisingUri,
                    ".png"
                )
                val ruleCode = entry.key
                // An offer counts as applied from its rule code, the current rules and the cart's
                // service charges of type Cart.ServiceCharge.
                val isApplied = dpeOfferHelper.isOfferApplicable(
                    ruleCode,
                    DynamicPricing.currentRules,
                    dpeOfferHelper.cartModel.serviceCharges.filterIsInstance<Cart.ServiceCharge>()
                )
                // The CTA only navigates, to the unfiltered menu, while the offer is not yet
                // applied.
                val onMainCtaClick = {
                    if (!isApplied) {
                        navigateToMenuCategory(null)
                    }
                }
                val offers = dpeOfferHelper.globalConfigModel.merchandisingOffersContent?.rewardsOffersContent?.offers
                // An applied offer gets the applied text, an "offer applied" description and no
                // click label. Otherwise it gets the qualified text, a description naming the
                // offer and a "redeem offer" click label. A missing config text becomes "".
                val (mainCtaText, contentDescription, clickLabel) = if (
                    dpeOfferHelper.isOfferApplicable(
                        entry.key,
                        DynamicPricing.currentRules,
                        dpeOfferHelper.cartModel.serviceCharges.filterIsInstance<Cart.ServiceCharge>()
                    )
                ) {
                    Triple(offers?.mainCtaAppliedState ?: "", StringResource("offer applied"), null)
                } else {
                    Triple(
                        offers?.mainCtaQualifiedState ?: "",
                        StringResource("redeem ${offer.offerName} offer"),
                        "redeem offer"
                    )
                }
                // Filters with an accept-all predicate. The title comes from the carousel card for
                // this rule when one exists, and otherwise from the offer name.
                val carouselCards = dpeOfferHelper.filterCarouselOffers(
                    dpeOfferHelper.globalConfigModel.merchandisingOffersContent?.rewardCarouselCard,
                    DynamicPricing.currentRules,
                    dpeOfferHelper.globalConfigModel.isDPERewardCarouselCardEnabled()
                ) { true }
                val title = (carouselCards?.get(entry.key) as? GlobalConfig.MerchandisingOffersContent.CarouselCardContent)?.title?.let { StringResource(it) }
                    ?: StringResource(offer.offerName)
                val imageData = AsyncImageData(imageUri, "")
                val disclaimer = StringResource("")
                val buttonText = StringResource(mainCtaText)
                val trailingSubcopy = offer.trailingSubcopy
                val highlightedSubcopy = offer.highlightedSubcopy
                val merchandisingOffersContent = dpeOfferHelper.globalConfigModel.merchandisingOffersContent
                val defaultURL = merchandisingOffersContent?.rewardsOffersContent?.defaultURL
                val offerImageData = offer.imageKey?.let { AsyncImageData(it.staticMerchandisingUriPng, "") }
                val bodyText = offer.details?.bodyText
                val termsAndConditionsText = offer.details?.termsAndConditionsText
                val offerMainCtaText = if (isApplied) {
                    merchandisingOffersContent?.rewardsOffersContent?.offers?.mainCtaAppliedState
                        ?.let { StringResource(it) }
                } else {
                    merchandisingOffersContent?.rewardsOffersContent?.offers?.mainCtaQualifiedState
                        ?.let { StringResource(it) }
                }
                val offerDetailsData = OfferDetailsData(
                    name = title,
                    expiration = null,
                    subcopy = termsAndConditionsText,
                    copy = bodyText,
                    asyncImageData = offerImageData,
                    merchFlag = null,
                    badgeTextColor = null,
                    badgeBgColor = null,
                    ctaText = offerMainCtaText,
                    url = defaultURL,
                    urlText = null,
                    isRedeemed = isApplied,
                    destinationId = null,
                    id = null,
                    internalId = offer.offerName,
                    progress = null,
                    total = null,
                    isSpendChallenge = false,
                    progressSubtextHighlighted = null,
                    progressSubtextSuffix = null,
                    isChallenge = false,
                    isAlreadyOptedIn = true,
                )
                // Carousel offers have no wallet code, so they use 0L and no-op add, remove and
                // swap lambdas. Their only action is ctaTap.
                CartRewardData(
                    name = title,
                    description = null,
                    asyncImageData = imageData,
                    rewardDescription = disclaimer,
                    isRedeemed = isApplied,
                    discountCode = 0L,
                    addReward = {},
                    removeReward = {},
                    onRewardDescriptionPress = { rewardsAnalytics.analytics.sendEvent("Offer Details Tap", mapOf("cd.appRewardName" to offer.offerName)) },
                    isRewardsChoice = false,
                    isOffer = true,
                    swapReward = {},
                    ctaText = buttonText,
                    ctaContentDescription = contentDescription,
                    ctaClickLabel = clickLabel,
                    ctaTap = onMainCtaClick,
                    highlightedSubcopy = highlightedSubcopy,
                    trailingSubCopy = trailingSubcopy,
                    offerDetailsData = offerDetailsData,
                    isBonusPointsOffer = false,
                    isEnabled = true,
                )
            }
            if (offerCards != null) {
                addAll(offerCards)
            }

            // Appends the promo cards with refreshed selection. Unlike refreshRewardLists, this
            // does not write selectedOrderItems.
            val orderItems = selectedOrderItems
            addAll(orderItems.updateSelectedReward(cartModel.getSpecialPromoCode()))

            if (includeOptInItems) {
                RewardsModel.information?.talonOneChallenges?.let { talonOneChallenges ->
                    addAll(
                        talonOneChallenges.map { challenge ->
                            val details = challenge.details
                            // Only an explicit false opt-in counts as activated, so a null opt-in
                            // gets the tap-to-activate CTA.
                            val isActivated = challenge.optIn == false
                            val mainCtaText = if (!isActivated) {
                                StringResource(R.string.tap_to_activate, arrayOf<Any?>())
                            } else {
                                challenge.getPrimaryCta(cartModel.hasCart)
                            }
                            val endDate = challenge.endDate?.reformatDate() ?: ""
                            val imageUri = Uri.parse("https://www.bakery.example" + details?.image?._path)
                            val imageData = AsyncImageData(imageUri, details?.imageAltText)
                            val shortDetails = StringResource(details?.displayDetailsShort ?: "")
                            val longDescription = StringResource(challenge.getDateRangeLabel())
                            val detailsLong = details?.displayDetailsLong?.fillPlaceholders(endDate)
                            // True when the challenge is not opted in and is in progress. It is
                            // passed in the details' redeemed slot.
                            val canActivate = challenge.optIn != true &&
                                challenge.status == TalonOneChallenge.Status.IN_PROGRESS
                            val isSpendChallenge = challenge.challengeType == TalonOneChallenge.Type.SPEND
                            // The progress subtext and the trailing copy are shown only for
                            // activated challenges, and the trailing copy also needs details.
                            val redemptionCap = if (!isActivated) null else challenge.getProgressSubtext()
                            val trailingSubCopy = if (!isActivated || details == null) null else details.trailingSubCopy
                            // The details render as a challenge only when both a campaign id and
                            // details exist. Progress and target that fail to parse as numbers
                            // become null.
                            val hasCampaignDetails = challenge.campaignId != null && details != null
                            val offerDetailsData = OfferDetailsData(
                                name = shortDetails,
                                expiration = longDescription,
                                subcopy = null,
                                copy = detailsLong,
                                asyncImageData = imageData,
                                merchFlag = details?.badgeText,
                                badgeTextColor = details?.badgeTextColor,
                                badgeBgColor = details?.badgeBackgroundColor,
                                ctaText = mainCtaText,
                                url = details?.fullTermsLink,
                                urlText = null,
                                isRedeemed = canActivate,
                                destinationId = details?.categoryId,
                                id = challenge.campaignId,
                                internalId = challenge.campaignId?.toString(),
                                progress = challenge.progress?.toDoubleOrNull(),
                                total = challenge.target?.toDoubleOrNull(),
                                isSpendChallenge = isSpendChallenge,
                                progressSubtextHighlighted = redemptionCap,
                                progressSubtextSuffix = trailingSubCopy,
                                isChallenge = hasCampaignDetails,
                                isAlreadyOptedIn = isActivated,
                            )
                            CartRewardData(
                                name = StringResource(challenge.name ?: ""),
                                description = StringResource(challenge.description ?: ""),
                                asyncImageData = AsyncImageData(Uri.EMPTY, ""),
                                rewardDescription = StringResource(challenge.description ?: ""),
                                isRedeemed = false,
                                discountCode = 0L,
                                addReward = {},
                                removeReward = {},
                                isRewardsChoice = false,
                                isOffer = true,
                                ctaTap = { openRewardLink(details?.fullTermsLink) },
                                offerDetailsData = offerDetailsData,
                                isBonusPointsOffer = false,
                                isEnabled = true,
                            )
                        }
                    )
                }

                // These entries are by definition in the opt-in list, so buildRewardItems computes
                // isActivated as false for each of them and gives them the tap-to-activate CTA.
                RewardsModel.information?.optInOffers?.let { optInOffers ->
                    addAll(
                        buildRewardItems(
                            optInOffers,
                            imageLoader,
                            countDiscountsByPromo(),
                            removeReward = { removePromoReward(it) },
                            openRewardsChoiceModal = { showRewardChoices(it) }
                        )
                    )
                }
            }
        }

        return result.sortedWith(compareByDescending { it.isRedeemed })
    }

    companion object {
        @JvmField
        val cache = ArrayList<Any>()

        @JvmStatic
        fun formatBalance(trackerUnits: String, balance: String, qualifyingBalance: String): String {
            return when {
                trackerUnits.contains("Spent") -> "\$$balance of \$$qualifyingBalance"
                trackerUnits.contains("Visits") || trackerUnits.contains("Visit") -> "$balance / $qualifyingBalance"
                trackerUnits.contains("redemptions") || trackerUnits.contains("Sip Club Redemptions") -> "$balance of $qualifyingBalance"
                else -> balance
            }
        }

        @JvmStatic
        fun isRewardUsable(discCode: Long): Boolean {
            // A missing subscription detail is passed to isEnabled as null for subscription
            // rewards.
            return if (!isSubscriptionReward(discCode)) {
                true
            } else RewardsModel.information?.subscriptionDetail.isEnabled()
        }

        @JvmStatic
        fun isSubscriptionReward(discCode: Long): Boolean {
            // Returns false when there is no rewards information, subscription detail or
            // subscription code. Otherwise it compares the code converted to Long.
            val subscriptionDiscCode = RewardsModel.information?.subscriptionDetail?.subscriptionDiscCode
            return subscriptionDiscCode != null && discCode == subscriptionDiscCode.toLong()
        }
    }
}

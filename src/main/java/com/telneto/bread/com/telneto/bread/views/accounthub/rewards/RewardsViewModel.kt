/*
 * Backs the rewards screen by keeping one Compose state that holds the points header, challenges,
 * offer cards, footer buttons and callbacks. The first state is built in init from the global
 * rewards model and the config, and updateState later replaces it with a copy built from fresh
 * rewards information and cart rewards. Two collectors feed a single shared event flow: one
 * forwards cart reward events, and the other sends a refresh marker on every points update. That
 * flow is exposed both through the state and as eventFlow. Navigation, including how-it-works,
 * start order, menu category and offer details, goes through one NavigationManager tied to
 * viewModelScope.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import app.auth2.AuthManager
import analytics2.ConsumerAnalytics
import analytics2.RewardsAnalytics
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenge.ChallengeData
import app.challenge.getDateRangeLabel
import app.challenge.getPrimaryCta
import app.challenge.getProgressSubtext
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsHeaderData
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowPointsWorkActivity
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource as TextValue
import com.telneto.bread.common.extensions.formatWith
import com.telneto.bread.common.extensions.reformatDate as toDisplayDate
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.TalonOneChallenge
import com.telneto.bread.common.models.getPathUri
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.buildImageData
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.cart.rewards.DefaultRewardsHandler
import com.telneto.bread.features.cart.rewards.RewardOfferCardData
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.cart.rewards.RewardItem as RewardsEvent
import com.telneto.bread.features.cart.rewards.RewardsItemsMapper
import com.telneto.bread.features.home.rewards.OfferDetailsActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.features.tierstatus.StatusDrawerTierUiData
import com.telneto.bread.features.tierstatus.TierStatusDrawerData
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getPointsContent
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.repositories.RewardsRepository
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.views.accounthub.CtaData
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Dependencies arrive by field injection in the first init block rather than through the
 * constructor, so every lateinit field below is usable only after that injection call has run.
 */
class RewardsViewModel(
    savedStateHandle: SavedStateHandle,
    val cartRewardsProvider: RewardsCartViewModel
) : ViewModel() {

    val benefitsTermsUrl = "https://www.bakery.example/en-us/rewards/points/benefits-terms.html"

    /**
     * Reading any of these lateinit fields before TelnetoApp's component injects them throws
     * UninitializedPropertyAccessException, which Kotlin raises for an unset lateinit property.
     */
    @Inject
    lateinit var cartRewardsRepository: RewardOffers

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var rewardAnalytics: RewardsAnalytics

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var accountHubAnalytics: ConsumerAnalytics

    @Inject
    lateinit var pointsRepository: RewardsRepository

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        // Injection must come first because the second init block reads globalConfigModel,
        // telnetoAccountManager and subscriptionsModel while it builds the first state.
        TelnetoApp.getAppComponent().inject(this)

        savedStateHandle.get<Boolean>("SCROLL_TO_CHALLENGES")

        // Each cart rewards item is re-emitted unchanged on the shared flow; both collectors live
        // in viewModelScope and stop when the ViewModel is cleared.
        viewModelScope.launch {
            cartRewardsRepository.createRewardsCartFlow().collect {
                rewardsFlow.emit(it)
            }
        }

        viewModelScope.launch {
            pointsRepository.rewardsFlow.collect {
                // The value carried by the points update is ignored; every update sends the same
                // refresh marker (DefaultRewardsHandler) to the shared flow.
                rewardsFlow.emit(DefaultRewardsHandler.INSTANCE)
            }
        }
    }
    /**
     * The flow has no replay, so an event emitted while nobody collects is lost. The buffer of one
     * lets a single event wait for a slow subscriber without suspending the emitting collector.
     */
    private val rewardsFlow = MutableSharedFlow<RewardsEvent>(extraBufferCapacity = 1)
    /** The screen's events under the name the bakery upsell callback sends on. */
    val eventFlow get() = rewardsFlow
    /**
     * Navigation requests from every click handler and from the modal's secondary action go
     * through this one manager.
     */
    val navigator = NavigationManager(viewModelScope)

    /**
     * This is assigned once in the second init block and afterwards replaced only as a whole, by
     * updateState or the uiState setter.
     */
    private val _uiState: MutableState<RewardsAndOffersScreenViewState>

    init {
        // When the global model has no information yet, the header is null, so
        // expiringPointsModalData is null too. The tier drawer starts hidden because false is
        // passed for its visibility.
        val rewardsHeaderData = RewardsModel.information?.let { buildRewardsScreen(it, false) }
        // List fields start empty and are filled by updateState, except talonOneChallenges, which
        // is mapped at once from the global model's activated challenges. Comparing
        // isPointsAccount() to true treats a null answer as a non-points user for both
        // isPointsUser and the description text.
        _uiState = mutableStateOf(
            RewardsAndOffersScreenViewState(
                expiringPointsModalData = rewardsHeaderData?.expiringPointsInfo?.let { expiringPointsInfo ->
                    with(ModalController) { expiringPointsInfo.toModalData(secondaryCtaTap = { navigator.goBack() }) }
                },
                isChallengesEnabled = globalConfigModel.isChallengesEnabled,
                isPointsUser = (telnetoAccountManager.isPointsAccount() == true),
                rewardsDescription = if ((telnetoAccountManager.isPointsAccount() == true)) TextValue(R.string.reward_card_body_points) else TextValue(R.string.reward_card_body),
                isSubscribed = subscriptionsModel.hasActiveSubscription(),
                shouldScrollToChallenges = savedStateHandle.get<Boolean>("SCROLL_TO_CHALLENGES") ?: false,
                rewardsHeaderData = rewardsHeaderData,
                allRewards = emptyList(),
                offers = emptyList(),
                bonusPointsOffers = emptyList(),
                challenges = emptyList(),
                completedChallenges = emptyList(),
                pendingChallenges = emptyList(),
                navigateToStartOrder = NavigateToStartOrderRef(this),
                navigateFromChallengeToMenu = NavigateFromChallengeRef(this),
                navigateToMissedVisits = NavigateToMissedVisitsRef(this),
                navigateToOnboarding = NavigateToOnboardingRef(this),
                showBakeryUpsellDrawer = ShowBakeryUpsellRef(this),
                refreshView = RefreshRef(this),
                events = rewardsFlow.asSharedFlow(),
                close = CloseRef(this),
                talonOneChallenges = mapChallenges(
                    talonOneChallenges = RewardsModel.information?.getActivatedTalonOneChallenges(),
                    imagesEnabled = globalConfigModel.showOffersImageOnRewardsScreen()
                ),
                optInOffers = emptyList(),
                activateChallenges = emptyList(),
                bonusPointsChallenges = emptyList(),
                onChallengeClick = RewardsCallbackDispatch(this, 0),
                onPrimaryCtaClick = ChallengePrimaryClickRef(this),
                disclaimer = globalConfigModel.getPointsContent()?.benefits?.disclaimer,
                ctaButtonData = buildFooterItems()
            )
        )
    }

    /**
     * Builds the footer buttons from the points content config, returning an empty list when that
     * content or its footer list is absent. It runs both at startup and on every updateState, so a
     * change in subscription status shows up on the next refresh.
     */
    fun buildFooterItems(): List<CtaData> {
        val footerList = globalConfigModel.getPointsContent()?.rewardsScreenFooter.orEmpty()

        return footerList
            .mapNotNull { footer ->
                val ctaText = footer.ctaText
                // A HowItWorks footer appears only for a subscription that is cancelled but still
                // active, and footers with any other action always pass this check. For example,
                // action "HowItWorks" with isCancelledButActive() false gives display false, so
                // that footer is dropped.
                val display =
                    subscriptionsModel.isCancelledButActive()
                            || footer.action != "HowItWorks"

                // A footer with no cta text is dropped even when it would be displayed.
                if (!display || ctaText == null) return@mapNotNull null

                // The accessibility text falls back to the visible text when ctaTextADA is null or
                // blank.
                CtaData(
                    text = ctaText,
                    contentDescription = footer.ctaTextADA.takeIf { !it.isNullOrBlank() } ?: ctaText
                ) {
                    // Only HowItWorks footers open a page on tap, always on tab 0; footers with
                    // other actions have no tap effect here.
                    if (footer.action == "HowItWorks") {
                        onHowItWorksClick(0)
                    }
                }
            }
    }

    /**
     * Returns the current snapshot; callers that need fresh data must call it again after
     * updateState.
     */
    fun getViewState() = _uiState.value

    /** The screen's current state, as the tier drawer's callbacks read and replace it. */
    var uiState: RewardsAndOffersScreenViewState
        get() = _uiState.value
        set(value) {
            // Setting this replaces the whole state, so Compose observers of the MutableState see
            // the change.
            _uiState.value = value
        }

    /**
     * Logs the tap, then picks a destination based on whether an order cart exists.
     */
    fun onStartOrderClick(model: ChallengeData) {
        rewardAnalytics.analytics.sendEventWithoutData("Start an Order Tap")

        // With a cart, the user goes straight to the menu category and subcategory named by the
        // challenge. Without one, they go to start order first.
        if (cartModel.hasCart) {
            val navigationData = MenuCategoryActivity.buildNavigationData(
                model.categoryId,
                model.subcategoryId
            )
            navigator.navigateToPage(navigationData)
        } else {
            navigator.navigateToClass(StartOrderActivity::class.java)
        }
    }

    fun onHowItWorksClick(selectedTabIndex: Int) {
        // This analytics event is sent on every call, including footer taps, whatever the tab
        // index.
        accountHubAnalytics.analytics.sendEventWithoutData("Rewards - How it works CTA - Visits")

        val navigationData = NavigationData(HowPointsWorkActivity::class.java)
        // The tab index travels as an intent extra under EXTRA_SELECTED_TAB_INDEX. The footer
        // always passes 0.
        navigationData.addExtra("EXTRA_SELECTED_TAB_INDEX", selectedTabIndex)
        navigator.navigateToPage(navigationData)
    }

    /**
     * Splits one cart rewards list three ways. Everything but bonus-points offers becomes the
     * rewards list. Offers that are neither reward choices nor bonus-points offers become mapped
     * offers, which are a subset of the first list. Bonus-points offers that are neither offers
     * nor reward choices become bonus offers.
     */
    fun updateState(rewardsInformation: RewardsInformation, cartRewards: List<CartRewardData>) {
        // For example, an item with isOffer true and isBonusPointsOffer true is left out of all
        // three lists: filterNot drops it here, offers requires it not to be a bonus-points offer,
        // and bonusOffers requires it not to be an offer.
        val rewardsList = cartRewards.filterNot { it.isBonusPointsOffer }

        val offers = cartRewards.filter {
            it.isOffer && !it.isRewardsChoice && !it.isBonusPointsOffer
        }

        val bonusOffers = cartRewards.filter {
            !it.isOffer
                    && !it.isRewardsChoice
                    && it.isBonusPointsOffer
        }

        // This is read once for the opt-in cards; the mapped lists below read the same config
        // again.
        val showImages = globalConfigModel.showOffersImageOnRewardsScreen()
        // Both kinds of opt-in card open offer details. Reward cards pass their discCode and
        // challenge cards their campaignId.
        val onOptInOfferClick: (String) -> Unit = { onOfferClick(it) }

        // For each opt-in reward, the activate-by date wins over the expiry date, and there is no
        // date line when both are null. The chosen date is reformatted and passed to the content's
        // matching date text through formatWith.
        val optInOfferCards = rewardsInformation.optInOffers.orEmpty().map { reward: Reward ->
            val item = reward.offerContent?.item
            // Image data is always built but kept only when showImages is true.
            val imageData = buildImageData(item?.image?._path, imageLoader, item?.imageAltText)
            RewardOfferCardData(
                description = TextValue(reward.offerContent?.item?.displayDetailsShort ?: ""),
                dateText = if (reward.activateByDate != null) {
                    TextValue(reward.offerContent?.item?.activateByDate?.formatWith(reward.activateByDate.toDisplayDate()))
                } else if (reward.expiryDate != null) {
                    TextValue(reward.offerContent?.item?.expiryDate?.formatWith(reward.expiryDate.toDisplayDate()))
                } else {
                    null
                },
                badgeText = reward.offerContent?.item?.badgeText ?: "",
                onClick = { onOptInOfferClick(reward.discCode.toString()) },
                imageData = if (showImages) imageData else null
            )
        }

        // Only challenges with optIn exactly true become cards; null or false are skipped.
        val optInChallengeCards = rewardsInformation.talonOneChallenges.orEmpty().filter {
            it.optIn == true
        }.map { challenge ->
            val imageData = challenge.details?.image?._path?.let { path ->
                AsyncImageData(
                    uri = getPathUri(path),
                    contentDescription = challenge.details?.imageAltText
                )
            }
            // These follow the same date rule as reward cards, with the challenge's endDate in
            // place of an expiry date.
            RewardOfferCardData(
                description = TextValue(challenge.details?.displayDetailsShort ?: ""),
                dateText = if (challenge.activateByDate != null) {
                    // Both activateByDate and the card text come from the challenge and its
                    // details, so a missing details object gives TextValue(null) while the date
                    // itself exists.
                    TextValue(challenge.details?.activateByDate?.formatWith(challenge.activateByDate?.toDisplayDate()))
                } else if (challenge.endDate != null) {
                    TextValue(challenge.details?.endDate?.formatWith(challenge.endDate?.toDisplayDate()))
                } else {
                    null
                },
                badgeText = challenge.details?.badgeText ?: "",
                onClick = { onOptInOfferClick(challenge.campaignId.toString()) },
                imageData = if (showImages) imageData else null
            )
        }

        // copy keeps every field not listed here, including callbacks, shouldScrollToChallenges and the
        // user flags from the first state. The Sip Club tier selection is read back from the
        // current header so a refresh does not reset it.
        _uiState.value = getViewState().copy(
            allRewards = rewardsList,
            offers = RewardsItemsMapper.mapRewardItems(
                rewards = offers,
                offers = globalConfigModel.merchandisingOffersContent?.rewardsOffersContent?.offers,
                showImages = globalConfigModel.showOffersImageOnRewardsScreen(),
                onStartOrderPress = { onOfferClick(it) }
            ),
            rewardsHeaderData = buildRewardsScreen(rewardsInformation, isTorsaDexSelected = getViewState().rewardsHeaderData?.tierStatusDrawerData?.isVisible ?: false),
            talonOneChallenges = mapChallenges(
                talonOneChallenges = rewardsInformation.getActivatedTalonOneChallenges(),
                imagesEnabled = globalConfigModel.showOffersImageOnRewardsScreen()
            ),
            bonusPointsChallenges = mapChallenges(
                talonOneChallenges = rewardsInformation.getActivatedTalonOneBonusPointOffers(),
                imagesEnabled = globalConfigModel.showOffersImageOnRewardsScreen()
            ),
            bonusPointsOffers = RewardsItemsMapper.mapRewardItems(
                rewards = bonusOffers,
                offers = globalConfigModel.merchandisingOffersContent?.rewardsOffersContent?.offers,
                showImages = globalConfigModel.showOffersImageOnRewardsScreen(),
                onStartOrderPress = { onOfferClick(it) }
            ),
            optInOffers = optInOfferCards,
            activateChallenges = optInChallengeCards,
            ctaButtonData = buildFooterItems(),
            disclaimer = globalConfigModel.getPointsContent()?.benefits?.disclaimer
        )
    }

    /**
     * The offer id goes to OfferDetailsActivity under OFFER_ID_KEY. Offer cards, bonus offers and
     * both kinds of opt-in card all arrive here.
     */
    fun onOfferClick(offerId: String) {
        navigator.navigateToPage(
            NavigationData(
                OfferDetailsActivity::class.java,
                extras = mutableMapOf("OFFER_ID_KEY" to offerId)
            )
        )
    }

    /**
     * Turns challenges into card data; a null list gives an empty list, which is why the first
     * state works before any information exists.
     */
    private fun mapChallenges(
        talonOneChallenges: List<TalonOneChallenge>?,
        imagesEnabled: Boolean
    ): List<ChallengeData> {
        // The headline uses the title, then the short display details, then an empty string.
        // Progress and target are parsed from strings, so "3" becomes 3.0 and a non-numeric value
        // becomes null. The primary button text is fixed by whether a cart exists at mapping time
        // and changes only when the challenges are mapped again.
        return talonOneChallenges?.map { challenge ->
            val imageData = challenge.details?.image?._path?.let { path ->
                AsyncImageData(
                    uri = getPathUri(path),
                    contentDescription = challenge.details?.imageAltText
                )
            }
            // A challenge counts as a spend challenge only when its type is SPEND. The category
            // ids feed onStartOrderClick's menu navigation.
            ChallengeData(
                headline = challenge.title ?: challenge.details?.displayDetailsShort.orEmpty(),
                expirationLabel = challenge.getDateRangeLabel(),
                progress = challenge.progress?.toDoubleOrNull(),
                total = challenge.target?.toDoubleOrNull(),
                imageData = if (imagesEnabled) imageData else null,
                primaryCtaText = challenge.getPrimaryCta(cartModel.hasCart),
                isSpendChallenge = (challenge.challengeType == TalonOneChallenge.Type.SPEND),
                progressSubtextHighlighted = challenge.getProgressSubtext(),
                progressSubtextSuffix = challenge.details?.trailingSubCopy,
                name = challenge.name,
                categoryId = challenge.details?.categoryId,
                subcategoryId = challenge.details?.subcategoryId,
                campaignId = challenge.campaignId
            )
        }.orEmpty()
    }

    /**
     * Builds the points header. Missing balances default to 0, missing thresholds to an empty
     * list, and a missing minimum threshold to 1. The drawer's visibility comes in as a parameter
     * so that updateState can carry the current value across a refresh.
     */
    private fun buildRewardsScreen(
        it: RewardsInformation,
        isTorsaDexSelected: Boolean
    ): RewardsHeaderData {
        // Each header holds new callback objects that point back at this view model, so every
        // refresh replaces them along with the data.
        return RewardsHeaderData(
            iconImageKey = it.pointsContent?.rewardsScreen?.iconImageKey,
            tier = it.pointsContent?.rewardsScreen?.tierDisplayName,
            title = it.pointsContent?.rewardsScreen?.title,
            ctaText = it.pointsContent?.rewardsScreen?.ctaText,
            currentPoints = it.pointsDetail?.currentPointsBalance ?: 0,
            pendingPoints = it.pointsDetail?.pendingPointsBalance ?: 0,
            highlightColor = it.pointsContent?.rewardsScreen?.highlightColor,
            progressBarText = it.pointsContent?.rewardsScreen?.subtitle,
            pointThresholds = it.pointsDetail?.pointThresholds ?: listOf(),
            minThreshold = it.pointsDetail?.minPointsThreshold ?: 1,
            // Falls back to the raw value when it is not a yyyy-MM-dd date
            pointsExpiryDate = it.pointsDetail?.pointsExpiryDate?.let { date ->
                try {
                    // Fixing Locale.US keeps the parse and the English month names the same
                    // whatever the device locale.
                    val locale = Locale.US
                    val fromFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
                    val toFormatter = DateTimeFormatter.ofPattern("MMMM d", locale)
                    // A yyyy-MM-dd value comes out as the full month name followed by the day
                    // without a leading zero, and the year is dropped.
                    LocalDate.parse(date, fromFormatter).format(toFormatter)
                } catch (e: Throwable) {
                    // Any parse failure, not just a format mismatch, returns the input string
                    // unchanged.
                    date
                }
            },
            expiringPointsInfo = it.pointsContent?.rewardsScreen?.expiringPointsInfo,
            onHowItWorksTap = HowItWorksTapRef(this),
            onManageSubscriptionTap = ManageSubscriptionRef(this),
            tierStatusDrawerData = TierStatusDrawerData(
                title = it.pointsContent?.tierStatusDrawer?.title,
                subtitle = it.pointsContent?.tierStatusDrawer?.subtitle,
                subtitleHighlightText = it.pointsContent?.tierStatusDrawer?.subtitleHighlightText,
                ctaText = it.pointsContent?.tierStatusDrawer?.ctaText,
                tierTag = it.pointsContent?.tierStatusDrawer?.tierTag,
                tiers = it.pointsContent?.tierStatusDrawer?.tiers.orEmpty(),
                isVisible = isTorsaDexSelected
            ),
            onTierDetailsTap = ShowTierStatusDrawerFunction(this),
            onTierStatusDrawerDismiss = HideTierStatusDrawerFunction(this),
            onTierStatusDrawerClosed = TierStatusDrawerClosedFunction(this)
        )
    }
}

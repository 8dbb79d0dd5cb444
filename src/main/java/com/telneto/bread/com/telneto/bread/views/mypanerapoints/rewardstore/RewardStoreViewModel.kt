/*
 * Builds and exposes the reward store sheet's state, starting from the current point balance and
 * no rows. onPrimaryCtaClicked sends logged-out users to the how-it-works screen through
 * eventManager. For points accounts it emits Open on sheetEvents, logs analytics and then calls
 * loadRows. loadRows turns fetched rewards into sorted rows of cards, whose enabled state and
 * label depend on the balance, the row threshold and Plus membership. It then replaces the state
 * while keeping the original dismissAction, which emits Close.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore

import android.net.Uri
import analytics2.PageAnalytics
import analytics2.PointsAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsCardState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksScreens
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationEvent
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.staticRewardStoreUri
import com.telneto.bread.common.models.points.RewardsOverlayContent
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.pointsContent
import com.telneto.bread.repositories.RewardsRepository
import com.telneto.bread.subscriptions.SubscriptionsModel
import app.di2.DaggerAppComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RewardStoreViewModel : ViewModel() {
    @Inject
    lateinit var repo: RewardsRepository

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var pointsAnalytics: PointsAnalytics

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var howPointsWorkAnalytics: PageAnalytics

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    /**
     * Fills the injected fields by hand from the app component, so every lateinit property is set
     * before any method reads it; how-it-works analytics gets its own PageAnalytics built from
     * three providers.
     */
    init {
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        repo = appComponent.rewardsRepositoryProvider.get()
        globalConfigModel = appComponent.globalConfigModel.get()
        pointsAnalytics = appComponent.createHomeAnalytics()
        telnetoAccountManager = appComponent.telnetoAccountManager.get()
        howPointsWorkAnalytics =
            PageAnalytics(
                appComponent.analyticsTrackerProvider.get(),
                appComponent.telnetoAccountManager.get(),
                appComponent.accountSessionProvider.get(),
            )
        subscriptionsModel = appComponent.subscriptionsModel.get()
    }

    sealed class SheetEvent {
        data object Close : SheetEvent()

        data object Open : SheetEvent()
    }

    val eventManager = EventChannelManager<NavigationEvent>(viewModelScope)

    /**
     * With no replay, an Open or Close emitted while nothing collects is dropped.
     */
    val sheetEvents = MutableSharedFlow<SheetEvent>()
    val sheetEventFlow: SharedFlow<SheetEvent> = sheetEvents.asSharedFlow()

    /**
     * The balance is read once here; dismissAction is created once, and loadRows carries it into
     * every later state, so closing always goes through the same callback.
     */
    private val uiState =
        MutableStateFlow(
            RewardStoreState(
                points = currentPoints(),
                rows = listOf(),
                dismissAction = {
                    viewModelScope.launch { sheetEvents.emit(SheetEvent.Close) }
                },
            ),
        )
    val uiStateFlow: StateFlow<RewardStoreState> = uiState.asStateFlow()

    /**
     * Falls back to 0 when no rewards information or points detail is loaded, so every card with a
     * positive threshold is disabled.
     */
    private fun currentPoints(): Int =
        RewardsModel.information?.pointsDetail?.currentPointsBalance
            ?: 0

    /**
     * Sorts fetched rows with PointsStoreRowComparator, pairs each with a title such as "500
     * Points" and its cards, and swaps them into uiState with a freshly read balance.
     */
    private suspend fun loadRows() {
        repo.fetchRewards()?.let { rewardRows ->
            rewardRows
                .sortedWith(PointsStoreRowComparator())
                .map {
                    // A row without a threshold costs 0 points, so its cards pass the balance
                    // check for any user and the title reads "0 Points".
                    val rowPointCost = it.threshold ?: 0
                    // A null plusReward is treated like a Plus reward: only an explicit false
                    // skips the membership check, so with 600 points, a threshold of 500 and no
                    // membership, canClaim is false.
                    val cards = it.rewards.map { reward ->
                        // Plus rewards can only be claimed by CyreRix+ members.
                        val canClaim =
                            currentPoints() >= rowPointCost &&
                                (
                                    reward.plusReward == false ||
                                        RewardsModel.information?.pointsDetail?.cyreRixPlus ==
                                        true
                                )
                        // Rewards without an id get Uri.EMPTY instead of a store image URI.
                        val uri =
                            reward.id
                                ?.toString()
                                ?.staticRewardStoreUri ?: Uri.EMPTY
                        val placeholder = AsyncImageData(
                            uri = uri,
                            contentDescription = "",
                            fallbackResId = R.drawable.ic_loading_placeholder_product,
                        )
                        // The same placeholder and canClaim shown on the card are passed to
                        // RewardClaimAction, together with this view model and the row cost.
                        PointsCardState(
                            isEnabled = canClaim,
                            imageData = placeholder,
                            name = reward.name ?: "",
                            ctaText =
                                if (
                                    reward.plusReward == true &&
                                    !canClaim &&
                                    !subscriptionsModel.isSubscriptionFlowActive()
                                ) {
                                    // Upsell label only for a Plus reward that cannot be claimed
                                    // while no subscription flow runs; e.g. 600 points, threshold
                                    // 500, non-member gives My Telneto+.
                                    StringResource(R.string.my_telneto_plus)
                                } else {
                                    // Claim also labels disabled non-Plus cards, e.g. 400 points
                                    // against a 500 row.
                                    StringResource(R.string.claim)
                                },
                            action = RewardClaimAction(
                                this,
                                reward,
                                rowPointCost,
                                placeholder,
                                canClaim,
                            ),
                        )
                    }
                    "$rowPointCost Points" to cards
                }.takeIf { it.isNotEmpty() }
                ?.let { rows ->
                    uiState.update { state ->
                        RewardStoreState(
                            rows = rows,
                            points = currentPoints(),
                            dismissAction = state.dismissAction,
                        )
                    }
                } ?: run {
                // The fetch returned an empty list; the previous state is kept.
                SnackbarManager.showDarkMessageRes(R.string.default_error_message)
            }
        } ?: run {
            // The fetch returned null; the same message is shown and the state is unchanged.
            SnackbarManager.showDarkMessageRes(R.string.default_error_message)
        }
    }

    fun getRewardsOverlayContent(): RewardsOverlayContent? =
        globalConfigModel.pointsContent?.rewardsOverlay

    fun onPrimaryCtaClicked() {
        // Logged-in users get the sheet only when isPointsAccount is exactly true; false or null
        // does nothing.
        when {
            !telnetoAccountManager.isLoggedIn() -> {
                eventManager.send(HowItWorksScreens.INSTANCE)
                howPointsWorkAnalytics.analytics.sendEvent(
                    "Join CyreRix CTA",
                    howPointsWorkAnalytics.buildPageMap("MyP - How it Works"),
                )
            }
            else ->
                viewModelScope.launch {
                    if (telnetoAccountManager.isPointsAccount() == true) {
                        sheetEvents.emit(SheetEvent.Open)
                        // The event name uses the configured rewards CTA text with " CTA"
                        // appended, e.g. "Explore Rewards CTA" when none is set.
                        pointsAnalytics.analytics.sendEvent(
                            "${
                                RewardsModel.information?.pointsContent?.rewardsScreen?.ctaText
                                    ?: "Explore Rewards"
                            } CTA",
                            mapOf(
                                "cd.appRewardPoints" to currentPoints().toString(),
                            ),
                        )
                        // Rows load after Open is emitted, so the sheet first shows the previous
                        // rows or the empty initial list.
                        loadRows()
                    }
                }
        }
    }

    /**
     * The page type is the first value of the screen section mapped to pageName, or pageName
     * itself when none is mapped; the finding method is added only when non-null.
     */
    fun trackRewardsOverlay(
        pageName: String,
        findingMethod: String?,
    ) {
        val analytics = pointsAnalytics.analytics
        analytics.sendEvent(
            "Rewards Overlay",
            mutableMapOf<String, String>()
                .apply {
                    set(
                        "cd.appPageType",
                        analytics
                            .screenSections[pageName]
                            ?.first ?: pageName,
                    )
                    findingMethod?.let { set("cd.appPageFindingMethod", it) }
                },
        )
    }
}

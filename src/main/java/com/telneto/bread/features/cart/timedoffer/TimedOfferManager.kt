package com.telneto.bread.features.cart.timedoffer

import analytics2.GiftCardAnalytics
import androidx.compose.runtime.mutableStateOf
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.features.cart.AddMissingItemToRedeemRewardReference
import com.telneto.bread.features.cart.AssignRewardsReference
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.order.CafeSelectionManager
import javax.inject.Inject
import app.cart.ui.TimeOfferModalData

/**
 * The injected fields are filled by hand in init from the app component, so they are all set when
 * the constructor returns.
 */
class TimedOfferManager constructor(
    val rewards: List<*>,
    val networkManager: NetworkManager,
    val addMissingItemToRedeemReward: AddMissingItemToRedeemRewardReference,
    val assignRewards: AssignRewardsReference
) {

    /** The timer modal's redeem-now action: starts adding what the reward needs (the handler this manager is given). */
    val onTimedOfferRedeemNow: AddMissingItemToRedeemRewardReference get() = addMissingItemToRedeemReward

    /** Hands newly loaded rewards information, with its POS points, to the rewards handler this manager is given. */
    fun updatePosPoints(rewards: RewardsInformation) = assignRewards(rewards)

    val dismissDelayMillis = 3000L
    val countDownIntervalMillis = 1000L
    val durationMillis = 1000L

    @Inject
    lateinit var handler: MainLoopHandler

    @Inject
    lateinit var timedOfferModalHelper: TimedOfferEligibility

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var timedOfferRepository: TimedOfferRepository

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var timedOfferModalAnalytics: GiftCardAnalytics

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var appUtils: SharedPreferencesHelper

    /**
     * Null until a countdown is started; resetTimer allows null.
     */
    var countDownTimer: TimedOfferCountDownTimer? = null
    val timedOffer: SubscriptionTiersContent.TimedOffer?
    val timerState = mutableStateOf<TimeOfferModalData?>(null)

    /**
     * timedOffer is computed last, after the eligibility helper has been injected. It is a val, so
     * the offer chosen here stays for the manager's whole life.
     */
    init {
        val appComponent: DaggerAppComponent =
            TelnetoApp.getAppComponent() as DaggerAppComponent
        handler = MainLoopHandler()
        timedOfferModalHelper = TimedOfferEligibility()
        appComponent.injectTimedOffer(timedOfferModalHelper)
        imageLoader = appComponent.cardAnalytics.get()
        timedOfferRepository = appComponent.rewardsProvider.get()
        dateFormatter = DateFormatter()
        telnetoAccountManager = appComponent.telnetoAccountManager.get()
        timedOfferModalAnalytics = GiftCardAnalytics(appComponent.analyticsProvider.get())
        currentCafeModel = appComponent.cartUiModel.get()
        appUtils = appComponent.createSharedPreferencesUtil()
        timedOffer = timedOfferModalHelper.getOfferToShow()
    }

    /**
     * Resets the timer for the timed offer. This function:
     * - Cancels any running countdown timer
     * - Resets the displayed timer value to 0
     * - Clears the timer state to null
     *
     * This is typically called when:
     * - The modal is dismissed
     * - The offer is redeemed
     */
    fun resetTimer() {
        // Cancelling first stops later onTick calls from writing to the timer after the reset.
        countDownTimer?.cancel()
        (timerState.value)?.timedOfferData?.timer?.value =
            TimerModel(0L)
        // Anything still holding the old timer sees zero, since it was written just above. Every
        // step allows null, so calling this twice does no harm.
        timerState.value = null
    }
}

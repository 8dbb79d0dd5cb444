/*
 * Builds the savings section of the order confirmation screen from cart or order savings, savings
 * inputs and rewards data, and exposes it through Compose state holders. init takes its
 * dependencies from the app component. For a logged-in user it loads content cards and then runs
 * loadConfirmationRewards. That method picks a challenge savings card, stores it as JSON in shared
 * preferences and builds the state. buildConfirmationState is the central builder:
 * loadConfirmationRewards and callback both call it, and it starts a count-up animation on
 * savingsUiState once savings reach 5. savingsInput and orderRepository are read on every build,
 * so changes to them show only after the next build.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import app.auth2.AuthManager
import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.cart.utils.CartHelper
import com.google.gson.GsonBuilder
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.ContentCardsProvider
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.SavingsContentCardData
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ChallengeContent
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.ChallengeContent as ChallengeContentData
import callbacks.ActionCallback
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.features.deeplink.DeepLinkHandler
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.repository.CurbsideOrderStatus
import com.telneto.bread.repositories.RewardsRepository
import app.orderui.ComposeUtils
import app.di2.DaggerAppComponent
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser

/**
 * Its lateinit dependency fields are assigned in init, so they are set before any method below can
 * run.
 */
class OrderConfirmationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fallback source of the saved amount, used when the cart helper reports none.
     */
    var orderRepository: CurbsideOrderStatus? = null

    /**
     * Gives the monthly and yearly base amounts as strings; a null or unparsable value counts as
     * zero in the savings sums.
     */
    var savingsInput: SavingsContentCardData? = null

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    /**
     * Set only by loadConfirmationRewards and null until then, so earlier builds leave out the
     * challenge content and account button.
     */
    var confirmationSavingsCard: ChallengeContent.ConfirmationSavingsCard? = null

    @Inject
    lateinit var rewardsRepository: RewardsRepository

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    val deepLinkHandler = DeepLinkHandler(viewModelScope)

    val composableManager = NavigationManager(viewModelScope)

    /**
     * Rebuilds offerState only for a logged-in user; unlike loadConfirmationRewards, it does not
     * copy the result into savingsUiState.data.
     */
    val callback: () -> Unit = {
        if (telnetoAccountManager.isLoggedIn()) {
            offerState.value = buildConfirmationState()
        }
    }

    /**
     * Holds the latest result of buildConfirmationState, or null when there is nothing to show.
     */
    val offerState = ComposeUtils.createState<CyreRixSavingSectionData?>(null)

    /**
     * Key of the single entry in the map that loadConfirmationRewards saves as JSON.
     */
    val completedChallengeRewardKey = "COMPLETED_CHALLENGE_REWARD_KEY"

    val savingsUiState =
        ComposeUtils.createState(SavingsViewState())

    /**
     * The same state object as savingsUiState under a second name, so reads through it see writes
     * made through savingsUiState.
     */
    val savingsViewState = savingsUiState

    init {
        // The injected fields are assigned by hand here. telnetoAccountManager must be set before
        // the login check below.
        val appComponent = (TelnetoApp.getAppComponent() as DaggerAppComponent)
        cartModel = appComponent.cartModel.get()
        moneyFormatter = PriceFormatter()
        telnetoAccountManager = appComponent.telnetoAccountManager.get()
        globalConfigModel = appComponent.globalConfigModel.get()
        rewardsRepository = appComponent.createRepositoryHolder.get()
        sharedPreferencesUtil = appComponent.createSharedPreferencesUtil()
        // Cards and rewards load only for a logged-in user; the rewards load is launched from the
        // loadCards callback, so offerState stays null until it finishes.
        ContentCardsProvider(viewModelScope, application).apply {
            if(telnetoAccountManager.isLoggedIn()) {
                loadCards {
                    viewModelScope.launch { loadConfirmationRewards() }
                }
            }
        }
    }

    /**
     * Returns null only when there is no saved total, no savings section and no complete challenge
     * card; otherwise the result is rebuilt from the current savings and card on every call.
     */
    fun buildConfirmationState(): CyreRixSavingSectionData? {
        val savedTotal = buildSavedTotalText()
        val savingsData = buildSavingsSection()
        // A card missing either the offer text or the body text yields null here, so a half-filled
        // card counts as absent.
        val contentCardData = confirmationSavingsCard?.let {
            ChallengeContentData(
                nextOrderSavingsTitle = StringResource(it.offerCopyText ?: return@let null),
                nextOrderSavingsDesc = it.bodyText  ?: return@let null
            )
        }
        if (savedTotal != null || savingsData != null || contentCardData != null) {
            // Example: a monthly base of "3.50" plus 2.00 saved gives 5.50, and toInt gives 5, so
            // the animation starts; 4.99 truncates to 4 and does not.
            if (getMonthlySavings().toInt() >= 5 || getYearlySavings().toInt() >= 5) {
                val toMonthlySavings = getMonthlySavings().toInt()
                val toYearlySavings = getYearlySavings().toInt()

                // Each call launches its own counter coroutine on the shared savingsUiState; the
                // counters only rise, so a target below the values already shown leaves them
                // unchanged.
                viewModelScope.launch {
                    // Targets are the full savings amounts, so each call counts on from the values
                    // shown now without adding to them.
                    val monthlyTarget = toMonthlySavings
                    val yearlyTarget = toYearlySavings

                    while (savingsUiState.value.monthlySavingsCurrentValue < monthlyTarget ||
                        savingsUiState.value.yearlySavingsCurrentValue < yearlyTarget
                        ) {
                        // Trace for a yearly target of 25 starting at 0: 10, 20, then single steps
                        // from 21 to 25, since 20 is not below 15. Monthly climbs by 1 per 100 ms
                        // tick, and the loop ends once both counters reach their targets.
                        val step = 1
                        // The yearly value counts up in steps of 10 until it is close to its target
                        savingsUiState.value = savingsUiState.value.copy(
                            monthlySavingsCurrentValue = if (savingsViewState.value.monthlySavingsCurrentValue < (monthlyTarget))
                                savingsViewState.value.monthlySavingsCurrentValue + step else savingsViewState.value.monthlySavingsCurrentValue,

                            yearlySavingsCurrentValue = if (savingsViewState.value.yearlySavingsCurrentValue < (yearlyTarget - 10)) savingsViewState.value.yearlySavingsCurrentValue + (step * 10)
                            else if (savingsViewState.value.yearlySavingsCurrentValue < yearlyTarget) savingsViewState.value.yearlySavingsCurrentValue + step
                            else savingsViewState.value.yearlySavingsCurrentValue)

                        delay(100)
                    }

                    // The burst flags are set only after both counters finish; only the monthly
                    // flag is cleared later, so showYearlyBurst stays true.
                    savingsUiState.value = savingsUiState.value.copy(
                        showMonthlyBurst = monthlyTarget >= 5,
                        showYearlyBurst = yearlyTarget >= 5
                    )

                    // Hide the monthly burst after 3 seconds
                    delay(3000)
                    savingsUiState.value = savingsUiState.value.copy(showMonthlyBurst = false)
                }
            }
            // The three parts are computed again rather than reused from above, so they reflect
            // the savings at this moment.
            return CyreRixSavingSectionData(
                todaysSavings = buildSavedTotalText(),
                savingsContent = buildSavingsSection(),
                challengeContent = confirmationSavingsCard?.let {
                    ChallengeContentData(
                        nextOrderSavingsTitle = StringResource(it.offerCopyText ?: return@let null),
                        nextOrderSavingsDesc = it.bodyText ?: return@let null
                    )
                },
                viewMyAccountButton = confirmationSavingsCard?.let {
                    // A card without CTA text still produces a button, with an empty label.
                    val title = it.ctaText ?: ""
                    Action(
                        label = title,
                        action = ActionCallback({
                            // The URL is read from the field when the action runs, not when the
                            // button is built, so a card replaced by a later load is the one used;
                            // nothing happens if it has no URL.
                            confirmationSavingsCard?.ctaUrl?.let { ctaAction ->
                                OrderConfirmationLambda2(this, 0)(
                                    ctaAction
                                )
                            }
                        }, 8)
                    )
                }
            )
        }
        return null
    }

    /**
     * Uses the same at-least-5 test as the savings section, so the disclaimer appears only
     * alongside those figures; any null link in the config chain yields null.
     */
    fun getSavingsDisclaimer(): String? {
        return if (getMonthlySavings().toInt() >= 5 || getYearlySavings().toInt() >= 5) {
            globalConfigModel.disclaimers?.aboutYou?.default?.cyrerixSavings?.disclaimerText?.markdown
        } else {
            null
        }
    }

    /**
     * Prefers the cart's saved amount, then the order's, then zero.
     */
    private fun getTotalSavings(): BigDecimal = CartHelper.getTotalAmountSaved(cartModel)
        ?: orderRepository?.totalAmountSaved ?: BigDecimal.ZERO

    /**
     * Each flag is decided separately, so one period can show while the other is hidden; the whole
     * section is null when neither reaches 5.
     */
    private fun buildSavingsSection(): CyreRixSavingSectionData.SavingsContent? {
        if (getMonthlySavings().toInt() >= 5 || getYearlySavings().toInt() >= 5) {
            val monthlySavings = StringResource(R.string.savings_section_monthly_savings)
            val yearlySavings = StringResource(R.string.savings_section_yearly_savings)
            // Left null when total savings is zero or below.
            val toolTipSavingsAmount =
                if (getTotalSavings() > BigDecimal.ZERO) moneyFormatter.formatWithDollar(getTotalSavings()) else null
            val shouldShowMonthlySavings = getMonthlySavings().toInt() >= 5
            val shouldShowYearlySavings = getYearlySavings().toInt() >= 5
            return CyreRixSavingSectionData.SavingsContent(
                monthlySavingsLabel = monthlySavings,
                yearlySavingsLabel = yearlySavings,
                toolTipSavingsAmount = toolTipSavingsAmount,
                shouldShowMonthlySavings = shouldShowMonthlySavings,
                shouldShowYearlySavings = shouldShowYearlySavings,
            )
        } else {
            return null
        }
    }

    /**
     * Yields a sentence with the formatted total styled apart from the surrounding text, or null
     * when the total is zero or below.
     */
    private fun buildSavedTotalText(): AnnotatedString? {
        val totalSavings = getTotalSavings()
        if (totalSavings > BigDecimal.ZERO) {
            return buildAnnotatedString {
                append("You've saved a total of ")
                withStyle(
                    SpanStyle(
                        color = ColorParser.textColor,
                        fontWeight = FontWeight.q,
                        fontFamily = AppTypography.championFamily,
                        textDecoration = TextDecoration.c
                    )
                ) {
                    append(moneyFormatter.formatWithDollar(getTotalSavings()))
                }
                append(" today!")
            }
        }
        return null
    }

    /**
     * Adds the monthly base to the total saved; for example, "10" and 2.50 give 12.50.
     */
    private fun getMonthlySavings(): BigDecimal {
        return (savingsInput?.monthlySavingsAmt?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            .add(getTotalSavings())
    }

    /**
     * Same sum with the yearly base, so the saved total counts toward both periods.
     */
    private fun getYearlySavings(): BigDecimal {
        return (savingsInput?.yearlySavingsAmt?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            .add(getTotalSavings())
    }

    /**
     * A suspend function; init launches it after the content cards load.
     */
    suspend fun loadConfirmationRewards() {
        val rewards = rewardsRepository.loadRewards()

        // Wallet codes of challenges in the fresh rewards load that report completed; challenges
        // without a code are dropped.
        val inProgressChallengesIds =
            rewards?.challenges?.filter { it.isChallengeCompleted() }?.mapNotNull { it.walletCode }
                ?: emptyList()
        // A missing rewards result or list gives an empty mutable list, so the addAll below still
        // works.
        val completedChallengesIds =
            rewards?.completedChallenges?.map { it.walletCode }?.toMutableList() ?: mutableListOf()

        completedChallengesIds.addAll(inProgressChallengesIds)

        // Looks the card up in the cached rewards data for the current customer; with no customer
        // id nothing is found and the card becomes null.
        val allChallenges = telnetoAccountManager.accountStore.customerId()?.let {
            RewardsModel.getCachedInformation(it)
        }
        // Takes the first cached challenge not marked completed whose wallet code is in the list
        // above; a previously chosen card is overwritten, even by null.
        confirmationSavingsCard =
            allChallenges?.challenges?.filter {
                !it.isChallengeCompleted()
            }?.find {
                it.walletCode in completedChallengesIds
            }?.challengeContent?.confirmationSavingsCard

        val rewardSavingInfoMap = mutableMapOf(
            completedChallengeRewardKey to confirmationSavingsCard
        )

        // serializeNulls keeps the key in the JSON even when no card was found, so the stored
        // entry records that there is none.
        val rewardSavingInfoMapJSON = GsonBuilder().serializeNulls().create().toJson(rewardSavingInfoMap)

        sharedPreferencesUtil.preferences.edit()
            .putString("COMPLETED_CHALLENGE_REWARD_INFO", rewardSavingInfoMapJSON)
            .apply()
        // construct ui data
        offerState.value = buildConfirmationState()

        // Copies offerState into savingsUiState so the view state carries the data and disclaimer
        // together.
        savingsUiState.value = savingsUiState.value.copy(
            data = offerState.value,
            disclaimers = getSavingsDisclaimer()
        )
    }

}

/**
 * The counter values rise during the count-up animation; loadConfirmationRewards sets data and
 * disclaimers.
 */
data class SavingsViewState(
    val monthlySavingsCurrentValue: Int = 0,
    val yearlySavingsCurrentValue: Int = 0,
    val showMonthlyBurst: Boolean = false,
    val showYearlyBurst: Boolean = false,
    val data: CyreRixSavingSectionData? = null,
    val disclaimers:  String? = null,
)

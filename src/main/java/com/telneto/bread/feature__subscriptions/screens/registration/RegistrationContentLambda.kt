/*
 * Holds the arguments for one of two composable screens and draws that screen when invoked. The
 * private primary constructor keeps every field nullable or false by default; each public
 * constructor fixes kind and fills only the fields of its own screen, leaving the other screen's
 * fields at their defaults. invoke then branches on kind and passes the stored fields straight
 * through, unwrapping with !! those that the matching public constructor required to be non-null.
 * Instances can only come from the two public constructors, so kind is always 0 or 1.
 */
package com.telneto.bread.feature__subscriptions.screens.registration

import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.SubscriptionRegistrationScreen
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanModel
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanSummaryCardData
import com.telneto.bread.feature__subscriptions.screens.registration.views.ActivityResultHandler
import com.telneto.bread.feature__subscriptions.screens.registration.views.CompleteHandler
import com.telneto.bread.feature__subscriptions.screens.registration.views.ResultOrBackAction
import com.telneto.bread.feature__subscriptions.screens.registration.views.StartSubscriptionPressHandler
import com.telneto.bread.features.cart.rewards.RewardsActions
import com.telneto.bread.features.home.JoinCardBase
import com.telneto.bread.features.home.OpenCtaClickReference
import com.telneto.bread.features.home.rewards.RewardsContent
import app.extensions.PickYourPlanData
import app.paymentcard.ByPassPaymentInfoCardData as BypassPaymentInfoCardData

/**
 * Renders either the subscription registration screen (kind 0) or the rewards content
 * (any other kind) with the arguments it was created with.
 */
class RegistrationContentLambda private constructor(
    private val kind: Int,
    private val navigationChannel: NavigationManager? = null,
    private val onBack: ResultOrBackAction? = null,
    private val onStartSubscriptionPress: StartSubscriptionPressHandler? = null,
    private val onActivityResult: ActivityResultHandler? = null,
    private val complete: CompleteHandler? = null,
    private val annualPlanModel: AnnualPlanModel? = null,
    private val pickYourPlanData: PickYourPlanData? = null,
    private val annualPlanSummaryCardData: AnnualPlanSummaryCardData? = null,
    private val insertedUserInfoButtonText: String? = null,
    private val buttonText: String? = null,
    private val showReadyToStartButton: Boolean = false,
    private val navigationHeaderText: String? = null,
    private val bypassPaymentInfoCardData: BypassPaymentInfoCardData? = null,
    private val hideTopNavBar: Boolean = false,
    private val viewState: JoinCardBase? = null,
    private val hideRewardsTopNavBar: Boolean = false,
    private val includeVitaminShoppe: Boolean = false,
    private val rewardsActions: RewardsActions? = null,
    private val firstAction: (() -> Unit)? = null,
    private val secondAction: (() -> Unit)? = null,
    private val thirdAction: (() -> Unit)? = null,
    private val fourthAction: (() -> Unit)? = null,
    private val fifthAction: (() -> Unit)? = null,
    private val sixthAction: (() -> Unit)? = null,
    private val seventhAction: (() -> Unit)? = null,
    private val firstValueAction: ((Any?) -> Unit)? = null,
    private val secondValueAction: ((Any?) -> Unit)? = null,
    private val onRewardStoreCtaClick: OpenCtaClickReference? = null
) {

    // Registration variant: sets kind to 0 and takes non-null navigation, callbacks, summary card
    // data, button text and header text, which invoke later unwraps with !!; plan model, plan
    // data, user-info button text and bypass card data may stay null.
    constructor(
        navigationChannel: NavigationManager,
        onBack: ResultOrBackAction,
        onStartSubscriptionPress: StartSubscriptionPressHandler,
        onActivityResult: ActivityResultHandler,
        complete: CompleteHandler,
        annualPlanModel: AnnualPlanModel?,
        pickYourPlanData: PickYourPlanData?,
        annualPlanSummaryCardData: AnnualPlanSummaryCardData,
        insertedUserInfoButtonText: String?,
        buttonText: String,
        showReadyToStartButton: Boolean,
        navigationHeaderText: String,
        bypassPaymentInfoCardData: BypassPaymentInfoCardData?,
        hideTopNavBar: Boolean
    ) : this(
        kind = 0,
        navigationChannel = navigationChannel,
        onBack = onBack,
        onStartSubscriptionPress = onStartSubscriptionPress,
        onActivityResult = onActivityResult,
        complete = complete,
        annualPlanModel = annualPlanModel,
        pickYourPlanData = pickYourPlanData,
        annualPlanSummaryCardData = annualPlanSummaryCardData,
        insertedUserInfoButtonText = insertedUserInfoButtonText,
        buttonText = buttonText,
        showReadyToStartButton = showReadyToStartButton,
        navigationHeaderText = navigationHeaderText,
        bypassPaymentInfoCardData = bypassPaymentInfoCardData,
        hideTopNavBar = hideTopNavBar
    )

    // Rewards variant: sets kind to 1; only viewState and onRewardStoreCtaClick are required
    // non-null, while the actions and rewardsActions may be null and are passed on as such.
    constructor(
        viewState: JoinCardBase,
        hideRewardsTopNavBar: Boolean,
        includeVitaminShoppe: Boolean,
        rewardsActions: RewardsActions?,
        firstAction: (() -> Unit)?,
        secondAction: (() -> Unit)?,
        thirdAction: (() -> Unit)?,
        fourthAction: (() -> Unit)?,
        fifthAction: (() -> Unit)?,
        sixthAction: (() -> Unit)?,
        seventhAction: (() -> Unit)?,
        firstValueAction: ((Any?) -> Unit)?,
        secondValueAction: ((Any?) -> Unit)?,
        onRewardStoreCtaClick: OpenCtaClickReference
    ) : this(
        kind = 1,
        viewState = viewState,
        hideRewardsTopNavBar = hideRewardsTopNavBar,
        includeVitaminShoppe = includeVitaminShoppe,
        rewardsActions = rewardsActions,
        firstAction = firstAction,
        secondAction = secondAction,
        thirdAction = thirdAction,
        fourthAction = fourthAction,
        fifthAction = fifthAction,
        sixthAction = sixthAction,
        seventhAction = seventhAction,
        firstValueAction = firstValueAction,
        secondValueAction = secondValueAction,
        onRewardStoreCtaClick = onRewardStoreCtaClick
    )

    // Draws nothing of its own; it forwards the captured arguments to one screen each time it is
    // composed, so those arguments stay fixed for the lifetime of this object.
    @Composable
    operator fun invoke() {
        // Any kind other than 0 takes the rewards branch; for example, an object built with the
        // rewards constructor has kind 1, skips this branch and its registration fields all stay
        // null and unused.
        if (kind == 0) {
            // Every !! here targets a field the registration constructor took as non-null, so none
            // of them throws for an object built that way.
            SubscriptionRegistrationScreen(
                navigationChannel!!,
                onBack!!,
                onStartSubscriptionPress!!,
                onActivityResult!!,
                complete!!,
                annualPlanModel,
                pickYourPlanData,
                annualPlanSummaryCardData!!,
                insertedUserInfoButtonText,
                buttonText!!,
                showReadyToStartButton,
                navigationHeaderText!!,
                bypassPaymentInfoCardData,
                hideTopNavBar
            )
        } else {
            // Only viewState and onRewardStoreCtaClick are unwrapped, matching the two non-null
            // parameters of the rewards constructor; the nullable actions go through unchanged.
            RewardsContent(
                viewState!!,
                hideRewardsTopNavBar,
                includeVitaminShoppe,
                rewardsActions,
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                fifthAction,
                sixthAction,
                seventhAction,
                firstValueAction,
                secondValueAction,
                onRewardStoreCtaClick!!
            )
        }
    }
}

/*
 * Holds the Compose state for the subscriptions management screen and builds the current-plan card
 * from subscription data. Construction fills the dependency fields and then builds planState at
 * once, so every field must be set before buildCurrentPlanCardData runs. The card's actions keep a
 * reference to this view model: the Learn More link uses SubscriptionActionInvoker to update
 * promosState, and the add-promo button uses AddPromoCodeFunction with the navigation channel.
 */
package app.subscriptions.ui

import analytics2.SubscriptionAnalytics
import androidx.compose.runtime.mutableStateOf
import app.di3.ComponentHolder
import app.learnmore.LearnMoreDialogData
import app.subscriptions.ui.EmptyComposableManager as DefaultNavigationChannel
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationCallbacks
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.models.subscriptions.TermOption
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.subscriptions.SubscriptionManager
import app.di2.DaggerAppComponent
import promo2.AppliedPromo
import promo2.AppliedPromosBlockData
import promo2.LearnMoreAction
import promo2.PricingTier
import promo.PromotionStatus
import javax.inject.Inject

/**
 * By default navigation goes to a DefaultNavigationChannel and is marked disabled, which makes
 * add-promo send the apply-to-existing extra.
 */
class SubscriptionsManagementViewModel(
    internal val navigationChannel: NavigationCallbacks = DefaultNavigationChannel(),
    internal val isNavigationEnabled: Boolean = false
) {
    /**
     * Set once during construction; it stays null when prices or the subscribed program are
     * missing.
     */
    val planState = mutableStateOf<CurrentPlanCardData?>(null)
    /**
     * Non-null while the learn-more dialog should show.
     */
    val promosState = mutableStateOf<LearnMoreDialogData?>(null)

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionAnalytics

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Each field is filled here from the component or a new instance, and must be set before
     * buildCurrentPlanCardData reads it on the last line.
     */
    init {
        val component: DaggerAppComponent =
            ComponentHolder.getComponent() as DaggerAppComponent
        subscriptionsModel = component.subscriptionsModel
            .get()
        dateFormatter = DateFormatter()
        moneyFormatter = PriceFormatter()
        subscriptionsAnalytics = component.createCartDataModel()
        imageLoader = component.cardAnalytics
            .get() as ImageLoader

        planState.value = buildCurrentPlanCardData()
    }

    fun buildCurrentPlanCardData(): CurrentPlanCardData? {
        // Returns null if the prices response or its subscribed program option is absent; a
        // missing term option only blanks the description and note.
        val pricesResponse = subscriptionsModel.calculatePricesResponse ?: return null
        val program = pricesResponse.subscribedProgramOption ?: return null

        val option: TermOption? = subscriptionsModel.subscribedTermOption()

        val activePlanBlock = PricingTier(
            tag = "",
            tierName = program.name.orEmpty(),
            tierDescription = option?.descriptors?.featuresSummary.orEmpty(),
            tierPricing = PriceFormatter.formatPriceAuto(option?.subscriptionPrice).toString(),
            action = LearnMoreAction(
                label = StringResource(R.string.learn_more_subs_pricing),
                onClick = SubscriptionActionInvoker(this, 0),
            ),
            note = option?.termOptionName,
        )

        // Uses the first selectedTier component's action text, or an empty string if the content
        // or that component is missing.
        val actionLabel =
            subscriptionsModel.managementContent?.components
                ?.firstOrNull { it.type == SubscriptionTiersContent.ComponentType.selectedTier }
                ?.actionText
                .orEmpty()

        val addPromoCodeAction = Action(actionLabel, AddPromoCodeFunction(this))

        // Each applied promo becomes a row that is active only when its status is Current.
        val promos = subscriptionsModel.appliedPromos().map { promo ->
            AppliedPromo(
                title = promo.dateText,
                isActive = promo.status == PromotionStatus.Current,
                description = promo.priceText,
            )
        }

        val appliedPromos = AppliedPromosBlockData(promos)

        return CurrentPlanCardData(
            activePlanBlockData = activePlanBlock,
            appliedPromosBlockData = appliedPromos,
            addPromoCodeAction = addPromoCodeAction,
        )
    }
}

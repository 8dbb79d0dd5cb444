/*
 * Builds the state for the cancellation offer drawer from SubscriptionsModel's cancellation offer
 * and exposes it through three n2_2 holders. The constructor pulls dependencies from the app
 * component and then calls refreshState. refreshState picks the selected reward, derives the title
 * and description from the management content, and creates the Keep and Cancel actions. Keep logs
 * an event and passes an optionId or null to applyCancellationReward; Cancel logs an event and
 * calls unsubscribe. buildOfferItems turns rewards into Offer rows whose selected flags compare
 * against selectedReward, so selectedReward must be set before rows are built.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import analytics2.AnalyticsTracker
import analytics2.SubscriptionAnalytics
import androidx.compose.runtime.n2_2
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import app.orderui.ComposeUtils
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CancellationOffer
import com.telneto.bread.common.models.CancellationReward
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SubscriptionCancel
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.subscriptions.SubscriptionsModel
import javax.inject.Inject

class CancellationViewModel(
    val applyCancellationReward: (Long?) -> Unit,
    val unsubscribe: () -> Unit,
    val navigationChannel: NavigationManager,
    val dismissDrawer: () -> Unit
) {
    /**
     * Starts null; refreshState sets it to the first active reward, else the first pending one,
     * and it decides both which row is marked selected and what Keep applies.
     */
    val selectedReward: n2_2<CancellationReward?> = ComposeUtils.mutableStateOf(null)
    val offer: n2_2<CancellationOffer?> = ComposeUtils.mutableStateOf(null)
    /**
     * Stays null until refreshState finds a non-null cancellation offer.
     */
    val drawerData: n2_2<CancellationOfferDrawerData?> = ComposeUtils.mutableStateOf(null)

    /**
     * True when the offer has pending rewards. If it also has no active rewards, Keep applies no reward.
     */
    var hasPendingRewards = false
    /** Whether the subscription screens open as web pages (the subscription webview flag). */
    var useWebFlow = false
    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel
    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionAnalytics
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var resources: ImageLoader

    init {
        // Throws ClassCastException if the holder's component is not a DaggerAppComponent.
        val appComponent = ComponentHolder.component as DaggerAppComponent
        subscriptionsModel = appComponent.subscriptionsModel.get()
        subscriptionsAnalytics = appComponent.createCartDataModel()
        dateFormatter = DateFormatter()
        resources = appComponent.cardAnalytics.get()
        // Must run last: refreshState reads subscriptionsModel and dateFormatter, and reading an
        // unassigned lateinit property throws.
        refreshState()
    }

    fun refreshState() {
        val offerVisible = subscriptionsModel.cancellationOffer;
        // With no cancellation offer, nothing is updated and all three holders keep their previous
        // values.
        offerVisible?.let {
            hasPendingRewards = offerVisible.pendingCancelRewards.isNotEmpty()
            // Example: active [] and pending [A] select A; active [B] and pending [A] select B.
            selectedReward.value =
                offerVisible.activeCancelRewards.firstOrNull() ?: offerVisible.pendingCancelRewards.firstOrNull()
            offer.value = offerVisible
            // Active rewards use the tempt modal subtitle, pending-only offers use the miss-out
            // modal subtitle, both filled with the renewal date; with neither, the description is
            // empty.
            val description: StringResource =
                if (!offerVisible.activeCancelRewards.isNullOrEmpty()) {
                    val tempModal = findTemptModal()
                    StringResource(
                        tempModal?.subtitleText,
                        dateFormatter.getFullSubscriptionDate(subscriptionsModel.renewalDate())
                    )
                } else if (!offerVisible.pendingCancelRewards.isNullOrEmpty()) {
                    val tempModal =
                        subscriptionsModel.managementContent()?.cancel?.missOutModal
                    StringResource(
                        tempModal?.subtitleText,
                        dateFormatter.getFullSubscriptionDate(subscriptionsModel.renewalDate())
                    )
                } else StringResource("")
            // Unlike the description, any offer without active rewards takes the miss-out modal
            // text, even when pending is empty too; a missing modal gives "".
            val title: String =
                if (!offerVisible.activeCancelRewards.isNullOrEmpty()) {
                    val tempModal = findTemptModal()
                    tempModal?.text ?: ""
                } else {
                    val tempModal = subscriptionsModel.managementContent()?.cancel?.missOutModal
                    tempModal?.text ?: ""
                }
            val keepSubscriptionAction= subscriptionsModel.managementContent()?.cancel?.modal?.buttonText1 ?: ""
            // The lambda captures offerVisible, so Keep uses the offer from this refresh even if
            // the model changes later.
            val keepSubscriptionButton = Action(label = keepSubscriptionAction, action = {
                AnalyticsTracker.sendEventWithoutData(
                    tracker = subscriptionsAnalytics.analytics,
                    eventName = "Keep Coffee Subscription Tap"
                )
                val reward = selectedReward.value as CancellationReward?
                if(hasPendingRewards && offerVisible.activeCancelRewards.isNullOrEmpty())
                    applyCancellationReward(null)
                else applyCancellationReward(reward?.optionId)
            })

            val cancelSubscriptionAction = subscriptionsModel.managementContent()?.cancel?.modal?.buttonText2 ?: ""

            val cancelSubscriptionButton = Action(label = cancelSubscriptionAction, action = {
                analytics2.AnalyticsTracker.sendEventWithoutData(
                    tracker = subscriptionsAnalytics.analytics,
                    eventName = "Coffee Subscription Cancel Link"
                )
                unsubscribe()
            })

            // Offers are built after selectedReward is set above, so their selected flags reflect
            // the new selection.
            val data = CancellationOfferDrawerData(
                title, description, ComposeUtils.mutableStateOf(buildOfferItems(offerVisible)),
                keepSubscriptionButton, cancelSubscriptionButton,
                navigationChannel = navigationChannel, dismissDrawer = dismissDrawer
            )
            drawerData.value = data
            val oldData = drawerData.value as CancellationOfferDrawerData?
            drawerData.value = oldData?.copy(offers = ComposeUtils.mutableStateOf(buildOfferItems(offer = offerVisible)))
        }
    }

    private fun findTemptModal(): SubscriptionCancel.TemptModal? {
        val tempModal = subscriptionsModel.managementContent()?.cancel?.temptModal;
        return tempModal
    }

    /**
     * Uses active rewards when there are any, otherwise pending ones; a null offer, or one with
     * neither, gives an empty list.
     */
    fun buildOfferItems(offer: CancellationOffer?): ArrayList<Offer> {
        val list = mutableListOf<Offer>()
        var effectiveRewards: List<CancellationReward> = emptyList()
        if (offer != null) {
            // Check ACTIVE first. If it has items, use it.
            val active = offer.activeCancelRewards
            if (!active.isNullOrEmpty()) {
                effectiveRewards = active
            } else {
                // Only use Pending if Active is empty/null.
                val pending = offer.pendingCancelRewards
                if (!pending.isNullOrEmpty()) {
                    effectiveRewards = pending
                }
            }
        }
        effectiveRewards.forEach { reward ->
            list.add(Offer(
                reward.name, id = reward.optionId, onSelect = ActionCallback(18, this, reward),
                selected = ComposeUtils.mutableStateOf(reward.let {
                        reward -> selectedReward.value?.let { selected-> reward.optionId == selected.optionId } ?: false
                }))
            )
        }
        return list as ArrayList<Offer>
    }

}

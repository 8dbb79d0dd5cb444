/*
 * Dispatches one argument-free call to one of many screen handlers: the integer kind picks a
 * branch, which casts the stored target to the type that branch expects and runs it. Most branches
 * forward to a callback on the target and return Unit. A few return a value the caller reads, such
 * as a Boolean test or a newly built factory. Kind and target are fixed at construction, so an
 * instance runs the same branch on every invocation.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import android.content.Intent

import androidx.compose.foundation.ScrollState
import androidx.compose.material.o4_2

import analytics2.ScreenTrackingOverrides

import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers as DpeOfferHelper
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.SheetActionLambda
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationViewModel2
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationConfirmationViewModel
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.TaggedCallback as ConfirmationCallbackAdapter
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationViewModel
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.Reason as ReasonOption
import com.telneto.bread.feature__subscriptions.screens.registration.views.ResultOrBackAction
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.features.DismissModalAction
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.CafeActionCallback
import com.telneto.bread.features.cart.CartActionLambda
import com.telneto.bread.features.cart.OpenCtaClickReference
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.OfferCardState
import com.telneto.bread.features.cart.timedoffer.DismissTimedOfferFunction
import com.telneto.bread.features.cart.timedoffer.RedeemTimedOfferFunction
import com.telneto.bread.features.cart.timedoffer.TimedOfferManager
import com.telneto.bread.features.confirmcafe.ConfirmCafeScheduleAction
import com.telneto.bread.features.confirmcafe.ConfirmCafeViewModel
import com.telneto.bread.features.confirmcafe.ConfirmCafeViewModelFactory
import com.telneto.bread.features.confirmcafe.ConfirmCafeViewState
import com.telneto.bread.features.confirmcafe.composables.LaterTimePickerData
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavsSource
import com.telneto.bread.features.recentsandfavorites.NewRecentsAndFavoritesActivity
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesViewModel
import com.telneto.bread.views.menu.views.MenuScreenType

import app.core.ScheduledTask

import app.cart2.CartItemSetAction

import app.cart.ui.CartItemEditData
import app.cart.ui.Charge
import app.cart.ui.SubscriberPricingData
import app.cart.ui.TimeOfferModalData
import app.cart.ui.TimedOfferData
import app.cart.ui.Upsell as UpsellCard

import app.dispatch.CallbackAdapter

/** Runs one of several actions on [target], chosen by [kind]. */
class ActionCallback(val target: Any, val kind: Int) : Function0<Any?> {
    /**
     * The target must have the runtime type the chosen branch casts to, or the cast throws
     * ClassCastException at invoke time rather than at construction. Any kind outside 0 to 28
     * falls to the last branch, which expects a CartActionLambda.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val banner = target as BannerNotification
                // A hidden banner is left untouched. For a visible one the flag is set before the
                // event fires, so anything the trigger runs already reads it as dismissed.
                if (banner.isVisible) {
                    banner.wasDismissed = true
                    banner.dismissEvent.trigger()
                }
                Unit
            }
            // Kinds 1 and 2 pass the same default registration URL, built with false, to
            // Identity.appendVisitorInfoForURL. They differ only in the adapter that receives the
            // result, which wraps either the cancellation or the confirmation view model.
            1 -> Identity.appendVisitorInfoForURL(
                SubscriptionsWebActivity.buildDefaultRegistrationUrl(false),
                CallbackAdapter(target as CancellationViewModel2, 29)
            )
            2 -> Identity.appendVisitorInfoForURL(
                SubscriptionsWebActivity.buildDefaultRegistrationUrl(false),
                ConfirmationCallbackAdapter(target as CancellationConfirmationViewModel, 0)
            )
            3 -> { (target as ReasonOption).onSelect.invoke(); Unit }
            4 -> { (target as PostCancellationViewModel).navigationManager.goBack(); Unit }
            // Returns a Boolean rather than Unit: true when l() of the scroll state is at or above
            // its maxValue.
            5 -> (target as ScrollState).l() >= (target as ScrollState).maxValue
            6 -> { (target as ResultOrBackAction).invoke(); Unit }
            7 -> { (target as SheetActionLambda).invoke(); Unit }
            8 -> { (target as CafeActionCallback).invoke(); Unit }
            // Kinds 8, 9 and 10 behave identically, each invoking the CafeActionCallback.
            9 -> { (target as CafeActionCallback).invoke(); Unit }
            10 -> { (target as CafeActionCallback).invoke(); Unit }
            11 -> i_2.U((target as CartItem).childItems)
            12 -> { (target as DismissModalAction).invoke(); Unit }
            13 -> {
                val viewModel = target as BakeryUpsellViewModel
                val sweetDeal = viewModel.dpeOfferHelper
                val sweetOffer = sweetDeal.globalConfigModel.makeItASweetDealRuleCode()

                // A missing rule code becomes an empty string, and a missing offer or quantity
                // counts as 0. Example: cartAvailableQty 2 returns false, while no matching offer
                // yields 0 and returns true.
                val quantity = sweetDeal.findEligibleOffer(sweetOffer ?: "")?.cartAvailableQty?:0
                quantity <= 0
            }
            // Kinds 14 and 16 both call a two-Boolean callback with false then true. Kind 14
            // reaches it through CartItemEditData.onClick, and kind 16 treats the target itself as
            // the function.
            14 -> {
                (target as CartItemEditData).onClick.invoke(
                    false,
                    true
                )
                Unit
            }
            15 -> { (target as CartItemSetAction).invoke(); Unit }
            16 -> {
                (target as Function2<Boolean, Boolean, Any?>).invoke(
                    false,
                    true
                )
                Unit
            }
            // The tooltip handler is optional; when it is null nothing runs and Unit is still
            // returned.
            17 -> { (target as Charge).onClickTooltip?.invoke(); Unit }
            18 -> { (target as SubscriberPricingData).onClick.invoke(); Unit }
            19 -> { (target as UpsellCard).action.onClick.invoke(); Unit }
            20 -> { (target as o4_2).invoke(); Unit }
            21 -> { (target as OpenCtaClickReference).invoke(); Unit }
            22 -> { (target as OfferCardState).onSecondaryCtaClick.invoke(); Unit }
            // Builds the timed-offer modal from the manager's current offer, publishes it through
            // timerState, records a screen view, then starts the countdown.
            23 -> {
                val timedOfferManager = target as TimedOfferManager
                // Every offer field is read through a safe call, so a null timedOffer still
                // produces modal data with a null title, ADA text and image key.
                val timedOffer = timedOfferManager.timedOffer
                val ctaButtonTitle = timedOffer?.ctaButtonTitle
                val adaText = timedOffer?.adaMessage
                val imageKey = timedOffer?.imageKey
                val positiveButtonEvent = RedeemTimedOfferFunction(timedOfferManager)
                val negativeButtonEvent = DismissTimedOfferFunction(timedOfferManager)
                val timerData = TimedOfferData(ctaButtonTitle, adaText, imageKey, positiveButtonEvent, negativeButtonEvent)
                val imageLoader = timedOfferManager.imageLoader
                // A null image key becomes an empty string before the URI is built from the base
                // URL and a .jpg suffix, and a null ADA text becomes an empty description.
                val imageUri = imageLoader.buildImageUri(timerData.imageKey.orEmpty(), imageLoader.getImageBaseUrl(), ".jpg")
                val asyncImage = AsyncImageData(imageUri, timerData.adaText ?: "")
                val modalData = TimeOfferModalData(timedOfferData = timerData, iconImageData = asyncImage)
                timedOfferManager.timerState.value = modalData
                timedOfferManager.timedOfferModalAnalytics.analytics.trackScreen(
                    null,
                    ScreenTrackingOverrides("Coffee Attachment Timer Modal", screenSection = "Cart")
                )
                val offer = timedOfferManager.timedOfferModalHelper.getActiveTimedOffer()
                // If there is no active offer or it has no countdownTimer, 10 is used. The task is
                // first posted after countDownIntervalMillis, not after the countdown value.
                val countdown = offer?.countdownTimer ?: 10L
                val handler = timedOfferManager.handler
                handler.postDelayed(ScheduledTask(timedOfferManager, countdown, 4), timedOfferManager.countDownIntervalMillis)
                Unit
            }
            24 -> { (target as ConfirmCafeViewState).onBackPressed.invoke(); Unit }
            25 -> {
                val viewModel = target as ConfirmCafeViewModel
                // lastEntryMode is read statically through the class name, so the outcome depends
                // on where the recents flow was last entered. MENU starts activities for the
                // RECENTS_AND_FAVS menu screen, STANDALONE navigates to the recents activity with
                // FLAG_ACTIVITY_CLEAR_TOP, and any other value does nothing.
                when (RecentsAndFavoritesViewModel.lastEntryMode) {
                    RecentsAndFavsSource.MENU -> viewModel.startActivities(ConfirmCafeViewModel.buildNavigationData(
                        MenuScreenType.RECENTS_AND_FAVS))
                    RecentsAndFavsSource.STANDALONE -> viewModel.navigate(
                        NavigationData(NewRecentsAndFavoritesActivity::class.java, Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    else -> {}
                }
                Unit
            }
            26 -> { (target as ConfirmCafeScheduleAction).invoke(); Unit }
            27 -> { (target as LaterTimePickerData).goToMenu.invoke(); Unit }
            28 -> {
                val activity = target as ParseDeepLinkActivity
                // Unlike most branches, this one returns the new factory, built from the
                // activity's application, the activity itself and its intent extras, which may be
                // null.
                ConfirmCafeViewModelFactory(activity.application, activity, activity.intent.extras)
            }
            else -> { (target as CartActionLambda).invoke(); Unit }
        }
    }
}

/*
 * Turns values observed from the order status view model into UI changes on OrderStatusActivity.
 * Each instance is bound to one eventType from the companion constants. When invoked, it casts the
 * value to the type that branch expects, then updates views, starts activities, or shows snackbars
 * and dialogs. The typed CoffeeCardCallback invoke widens the card to Any? and routes it through
 * the same dispatch. Ids outside the constants fall to the else branch, which fills the thank-you
 * card.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.s0_2
import androidx.lifecycle.lifecycleScope
import app.availability.SideItemAccessibilityDelegate
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationContentCardBraze as OrderConfirmationBannerCard
import com.telneto.bread.common.views.bottomNav.BreadTheme
import app.orderconfirmation.OrderConfirmationBody
import androidx.compose.runtime.currentComposer
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CoffeeCard
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.common.views.AnimationEndHandler
import com.telneto.bread.common.views.SubscriptionSuccessDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.SnackbarStyle

// Handles one kind of observed value of the activity; eventType picks which one.
class OrderStatusEventHandler(
    private val activity: OrderStatusActivity,
    private val eventType: Int,
) : (Any?) -> Unit, CoffeeCardCallback {
    /** The coffee card handed back by the subscription refresh (DISPLAY_COFFEE_CARD). */
    override fun invoke(coffeeCard: CoffeeCard?) = invoke(coffeeCard as Any?)

    /**
     * Event type ids passed to the constructor. Any other id, for example 14, takes the else
     * branch and expects OrderTypeHeaderData.
     */
    companion object {
        const val NAVIGATE_TO_VIEW: Int = 0
        const val NAVIGATE_TO_ACTIVITY: Int = 1
        const val DISPLAY_SNACKBAR: Int = 2
        const val SHOW_HIDE_BACKDROP: Int = 3
        const val SHOW_HIDE_LOADING_CONTAINER: Int = 4
        const val SHOW_HIDE_COFFEE_OVERLAY: Int = 5
        const val PERFORM_ANIMATION: Int = 6
        const val CARDS_VIEW: Int = 7
        const val NAVIGATE_TO_SNACKBAR_ACTIVITY: Int = 8
        const val NAVIGATE_TO_SNACKBAR_NOTIFICATION_SETTINGS: Int = 9
        const val DISPLAY_COFFEE_CARD: Int = 10
        const val DISPLAY_PROGRESS_ON_MODAL: Int = 11
        const val DISPLAY_SUBSCRIPTION_DIALOG: Int = 12
        const val DISPLAY_NEXT_STEP_CARD: Int = 13
    }

    /**
     * Dispatch depends on the fixed eventType, not on the runtime type of t. A value of the wrong
     * type for the bound id throws ClassCastException at its cast.
     */
    override fun invoke(t: Any?) {
        when (eventType) {
            NAVIGATE_TO_VIEW -> {
                // A null intent is ignored and leaves events untouched. Otherwise the activity
                // starts the intent and then resets the view model's events.
                val intent = t as Intent?
                intent?.also { activity.startActivity(it); activity.viewModel.resetEvents() }
            }
            NAVIGATE_TO_ACTIVITY -> {
                (t as NavigationData?)?.also { navData ->
                    val intent = Intent(activity, navData.destination)
                    // Flags are copied only when set, and the extras come from the navigation
                    // data's bundle, built with the activity as context.
                    navData.flags?.also { intent.flags = it }
                    intent.putExtras(navData.getBundle(activity))
                    // If resultLauncher is null, the safe call skips the launch, yet resetEvents
                    // still runs.
                    activity.resultLauncher?.launch(intent)
                    activity.viewModel.resetEvents()
                }
            }
            // Expects a pair of (SnackbarStyle, StringResource). A null message or empty text
            // shows nothing, but events are still reset either way.
            DISPLAY_SNACKBAR -> {
                (t as Pair<*, *>?)?.also { pair ->
                    val message = pair.second as StringResource?
                    // The text is checked without a context before it is shown with one
                    if (message != null && k_2.R(message, null).isNotEmpty()) {
                        activity.snackbarHelper.showText(activity.parentLayout, activity.resources, k_2.R(message, activity), pair.first as SnackbarStyle)
                    }
                    activity.viewModel.resetEvents()
                }
            }
            SHOW_HIDE_BACKDROP -> {

                // The incoming value is not read here. The backdrop is faded out with fade_out,
                // and an AnimationEndHandler constructed with 2 listens for the animation's end.
                activity.fadeView?.also { fadeView ->
                    AnimationEndHandler(fadeView, 2).also { listener ->
                        AnimationUtils.loadAnimation(activity, R.anim.fade_out).also { animation ->
                            animation.setAnimationListener(listener)
                            fadeView.startAnimation(animation)
                        }
                    }
                }
            }
            SHOW_HIDE_LOADING_CONTAINER -> {
                // Fade the overlay out when it should be gone, otherwise show it
                (t as Int?)?.takeIf { it == View.GONE }?.also {
                    activity.overlayView?.also { overlayView ->
                        AnimationEndHandler(overlayView, 2).also { handler ->
                            AnimationUtils.loadAnimation(activity, R.anim.fade_out).also { animation ->
                                animation.setAnimationListener(handler)
                                overlayView.startAnimation(animation)
                            }
                        }
                    }
                } ?: run {
                    // A null value or any visibility other than GONE, such as INVISIBLE (4), lands
                    // here and makes the overlay VISIBLE.
                    activity.overlayView?.visibility = View.VISIBLE
                }
            }
            // Requires a non-null Boolean. Showing the card also wires its listener to the view
            // model's viewCallbacks, while hiding leaves the last listener in place.
            SHOW_HIDE_COFFEE_OVERLAY -> {
                (t as Boolean).also { show ->
                    if (show) {
                        activity.coffeeAcquisitionCard?.visibility = View.VISIBLE
                        activity.coffeeAcquisitionCard?.listener = activity.viewModel.viewCallbacks
                    } else {
                        activity.coffeeAcquisitionCard?.visibility = View.GONE
                    }
                }
            }
            PERFORM_ANIMATION -> {
                (t as SingleLiveEvent.Signal?).also {
                    // The signal's content is not read. Any emission runs animateViewExitDown on
                    // the parent layout, if that layout exists.
                    activity.parentLayout?.also { activity.animateViewExitDown(it) }
                }
            }
            CARDS_VIEW -> {
                // The cards are composed on the main dispatcher in the activity's lifecycle scope,
                // so pending work is cancelled when that scope ends. A null list hides the cards
                // view instead.
                val list = t as List<OrderConfirmationBannerCard>?
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    if (list != null) {
                        activity.cardsView?.setContent {
                            BreadTheme() {

                                list!!.forEach {
                                    // Each card becomes an OrderConfirmationBody invoked with the
                                    // current composer, in list order. An empty list sets empty
                                    // content rather than hiding the view.
                                    OrderConfirmationBody(it).invoke(currentComposer, 0)
                                }
                            }
                        }
                    } else {
                        activity.cardsView?.visibility = View.GONE
                    }
                }
            }
            NAVIGATE_TO_SNACKBAR_ACTIVITY -> {
                (t as SnackbarResult).let {
                    // Only a NavigateToState result starts an activity, using the intent built
                    // from its data. Other results are ignored, and this branch never resets
                    // events.
                    if (it is NavigateToState) {
                        activity.startActivity(it.data.getIntent(activity))
                    }
                }
            }
            NAVIGATE_TO_SNACKBAR_NOTIFICATION_SETTINGS -> {
                (t as SnackbarResult).let {
                    // Same handling as the snackbar activity branch, bound to a separate event id.
                    if (it is NavigateToState) {
                        activity.startActivity(it.data.getIntent(activity))
                    }
                }
            }
            // The card image is loaded from the subscriptions coffee URI, passing the coffee
            // card's imageKey and ".png". If there is no acquisition card, no load happens.
            DISPLAY_COFFEE_CARD -> {
                (t as CoffeeCard?)?.also { coffeeCard ->
                    activity.coffeeAcquisitionCard?.also { card ->
                        card.imageLoader.loadImageWithDefaults(
                            card.coffeeAquisitionCardImageView,
                            card.imageLoader.subscriptionsCoffeeUri,
                            coffeeCard.imageKey,
                            ".png"
                        )
                    }

                    activity.lazyValue.value.also {
                        var view: ImageView? = null
                        activity.coffeeAcquisitionCard?.also { card ->
                            view = card.coffeeAquisitionCardImageView
                        }
                        // The image view takes the coffee card's adaMessage as its content
                        // description, and it gets a SideItemAccessibilityDelegate constructed
                        // with false. Both are skipped when the acquisition card is absent.
                        view?.contentDescription = coffeeCard.adaMessage
                        view?.also { imageView ->
                            s0_2.p(imageView, SideItemAccessibilityDelegate(false))
                        }
                    }
                }
            }
            // Expects a non-null Boolean, because a null value throws at the !! before the spinner
            // is touched.
            DISPLAY_PROGRESS_ON_MODAL -> (t as Boolean?).also { activity.omniProgressSpinner.setVisibility(activity, it!!) }
            DISPLAY_SUBSCRIPTION_DIALOG -> {
                (t as Boolean?).also { isShown ->
                    if (isShown!!) {
                        // Only true shows a dialog. A new one is built each time, filled with null
                        // content, and an event named after the dialog class is sent before show.
                        val subsSuccessDialog = SubscriptionSuccessDialog(activity)
                        subsSuccessDialog.populateContent(null)
                        subsSuccessDialog.sessionManager.sendEventWithoutData(SubscriptionSuccessDialog::class.java.simpleName)
                        subsSuccessDialog.show()
                    }
                }
            }
            DISPLAY_NEXT_STEP_CARD -> {
                (t as Pair<*, *>?)?.also {
                    val type = it.first as WhatsNextCardType
                    val data = it.second as WhatsNextCard.WhatsNextCardData
                    // Expects a pair of (WhatsNextCardType, WhatsNextCardData). The type picks the
                    // card class, and any type not listed falls back to ImHereCard.
                    var card: WhatsNextCard = when (type) {
                        WhatsNextCardType.CURBSIDE_NOTIFIED -> CurbsideNotifiedCard(activity)
                        WhatsNextCardType.PARKING_SPOT -> ParkingSelectorCard(activity)
                        WhatsNextCardType.DELIVERY -> DeliveryCard(activity)
                        WhatsNextCardType.DINE_IN -> DineInCard(activity)
                        WhatsNextCardType.DRIVE_THRU -> DriveThruPickupCard(activity)
                        WhatsNextCardType.IN_CAFE -> InCafePickupCard(activity)
                        WhatsNextCardType.GIFTCARD_ONLY -> EGiftCardConfirmationCard(activity)
                        else -> ImHereCard(activity)
                    }.apply {
                        setData(
                            data
                        )
                        // ConstraintSet links views by id, so the new card needs a generated id
                        // before the connections below can target it.
                        id = View.generateViewId()
                    }

                    activity.findViewById<ConstraintLayout>(R.id.whatsNextCardHolder)?.also {
                        // The holder keeps only the newest card, so a repeated event replaces the
                        // card rather than stacking another.
                        it.removeAllViews()
                        it.addView(card)
                        val set = ConstraintSet()
                        // The set starts from a clone of the holder's current constraints, so the
                        // holder's other constraints are kept. The new connections take effect
                        // only at applyTo.
                        set.clone(it)

                        // The card is pinned to the holder's start, end, top and bottom edges, so
                        // it is positioned against all four sides of the holder.
                        set.connect(
                            card.id,
                            ConstraintSet.START, it.id,
                            ConstraintSet.START
                        )
                        set.connect(
                            card.id,
                            ConstraintSet.END, it.id,
                            ConstraintSet.END
                        )
                        set.connect(
                            card.id,
                            ConstraintSet.TOP, it.id,
                            ConstraintSet.TOP
                        )
                        set.connect(
                            card.id,
                            ConstraintSet.BOTTOM, it.id,
                            ConstraintSet.BOTTOM
                        )

                        set.applyTo(it)
                    }
                }
            }
            else -> {
                (t as OrderTypeHeaderData?)?.also {
                    // A null value skips the update, and a missing thankYouCard view is skipped by
                    // the safe call.
                    activity.findViewById<ThankYouCard>(R.id.thankYouCard)
                        ?.setData(it)
                }
            }
        }
    }
}

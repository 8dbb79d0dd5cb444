/*
 * Runs one of several click actions chosen by an integer action id, casting the untyped payload
 * and target to the concrete types that action needs. Adapters and dialogs build an instance with
 * the id and objects they already hold, and the click later reads them back here. A payload or
 * target of the wrong type throws ClassCastException at click time, not at construction. Most
 * actions dismiss the dialog first and then run a callback, so the callback never sees the dialog
 * still open.
 */
package app.adapters

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.availability.AllergenConflictDialog
import app.cafe.order.OrderNavigationAction
import app.click.SingleClickListener
import app.combo.ActionLambda
import events.SignOutEvent
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.HealthCheckHandler
import com.telneto.bread.common.utils.RedirectionDialog
import com.telneto.bread.common.views.survey.SurveyViewModel
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda
import com.telneto.bread.features.pdp.CollectFavoriteLambda
import com.telneto.bread.features.pdp.PdpActionRunner
import com.telneto.bread.features.pdp.PlacardDetailsCallback
import com.telneto.bread.features.pdp.PlacardDetailsFragment
import com.telneto.bread.features.pdp.PlacardDetailsViewModel
import com.telneto.bread.network.models.EGiftCard
import com.telneto.bread.network.utils.AppInstanceUtil
import com.telneto.bread.views.EGiftCardPersonalizeActivity
import com.telneto.bread.views.orderconfirmation.OrderConfirmationViewModel
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch

/**
 * Provides action to be performed on single click.
 * Use [SingleClickListener]
 *
 */
class ActionClickListener(val actionId: Int, val payload: Any?, val target: Any?) : SingleClickListener() {
    /**
     * Takes target before payload and forwards both to the primary constructor in its
     * payload-then-target order.
     */
    constructor(actionId: Int, target: Any?, payload: Any?, swap: Boolean) : this(actionId, payload, target)

    @Suppress("UNCHECKED_CAST")
    override fun onSingleClick(view: View) {
        when (actionId) {
            0 -> {
                // The adapter arrives as payload and the chosen address as target; the true flag
                // is passed on to the adapter's listener with the address.
                val productBadge = payload as AddressListAdapter
                val callback = target as Address
                productBadge.listener.onAddressChosen(callback, true)
            }
            1 -> with(target as GiftCardSelectionAdapter) {
                // The chosen card is stored on the activity's model before the personalize
                // activity is started from that activity.
                listener.giftCardModel.selectedCard = payload as EGiftCard
                listener.startActivity(Intent(listener, EGiftCardPersonalizeActivity::class.java))
            }
            2 -> with(target as ParkingSpotAdapter) {
                // Spot numbers are one-based: the row at adapter position 2 is spot 3.
                val spot = (payload as ParkingSpotViewHolder).adapterPosition + 1
                val vm = (listener.viewModel as OrderConfirmationViewModel)
                // Tapping the spot already chosen clears it: with spot 3 stored, tapping spot 3
                // sets null, and tapping spot 1 replaces it with 1.
                vm.order.parkingSpot = if (vm.order.parkingSpot == spot) null else spot
                // The what's-next card is rebuilt after the order changes and posted to its
                // LiveData.
                val newData = vm.getWhatsNextCard()
                vm.whatsNextData.value = newData
            }
            3 -> with(payload as HealthCheckHandler) {
                // Sign-out runs only for a signed-in session; the confirmation dialog is dismissed
                // either way.
                if (navigator.isSignedIn()) {
                    this.navigator.clearSession()
                    EnforcerProvider.getInstance().post(SignOutEvent())
                }
                (target as ConfirmationDialog).dismiss()
            }
            4 -> {
                val callback = target as RedirectionDialog
                callback.dismiss()
                // A null payload makes this action only close the dialog.
                val action = payload as SingleClickListener?
                action?.onSingleClick(view)
            }
            5 -> {
                val callback = target as RedirectionDialog
                callback.dismiss()
                // Here the payload must be non-null, and the nested listener is dispatched again
                // with the same view.
                val action = payload as ActionClickListener
                action.onSingleClick(view)
            }
            6 -> (target as Application).run {
                // The lambda bundles the survey model and application and is handed to retrieveId
                // as its callback for the id.
                val onId = DispatchLambda(6, payload as SurveyViewModel, this)
                AppInstanceUtil.retrieveId(applicationContext) { onId(it) }
            }
            7 -> {
                val callback = target as ConfirmationDialog
                callback.dismiss()
                val action = payload as ActionLambda
                action.invoke()
            }
            8 -> {
                val callback = target as ConfirmationDialog
                callback.dismiss()
                val action = payload as PlacardDetailsCallback
                action.invoke()
            }
            9 -> {
                val callback = target as AllergenConflictDialog
                callback.dismiss()
                val action = payload as PlacardDetailsFragment
                action.placardDetailsViewModel.apply {
                    // A stored retry action is moved into cancelEvents and then cleared; with none
                    // stored, closing the dialog does nothing more.
                    pendingRetryAction?.let {
                        cancelEvents.value = it
                        pendingRetryAction = null
                    }
                }
            }
            10 -> {
                val callback = target as PlacardDetailsFragment
                // The fragment's dialog helper may be null, in which case only the runner is
                // invoked.
                callback.dialogHelper?.dismiss()
                val action = payload as PdpActionRunner
                action.invoke()
            }
            11 -> {
                val callback = target as ConfirmationDialog
                callback.dismiss()
                val action = payload as Function0<Unit>
                action.invoke()
            }
            12 -> {
                val fragment = target as PlacardDetailsFragment
                val vm = fragment.placardDetailsViewModel
                // The favourite id is read before launch, so the coroutine uses the value current
                // at the tap.
                val id = vm.placardDetailsModel.favId
                val callback = PlacardDetailsCallback(fragment, 9)
                vm.viewModelScope.launch { CollectFavoriteLambda(vm, id) { callback() }.invoke(this) }
                (payload as ConfirmationDialog).dismiss()
            }
            13 -> {
                val vm = target as PlacardDetailsViewModel
                if (!vm.hasMissingComponents()) {
                    val pdpAnalytics = vm.productAnalytics
                    val placardId = vm.placardDetailsModel.placardState?.placardId?.toString()
                    // With no placard id the event is sent with an empty map instead of a products
                    // entry.
                    val productMap = placardId?.let { mapOf("&&products" to it.wrapWithSemicolons()) } ?: emptyMap()
                    pdpAnalytics.sendEvent("Customize PDP Tap", productMap)
                } else {
                    AnalyticsTracker.sendEventWithoutData(vm.productAnalytics, "OOS Ingredient Modal Required - Customize CTA Tap")
                }
                // Customizations open on both analytics branches, with a payload that may be null.
                vm.openCustomizations(payload as Int?)
            }
            else -> {
                (target as ConfirmationDialog).dismiss()
                // This cast also smart-casts payload, so the next line can invoke it; any action
                // id outside 0 to 13 ends here.
                payload as OrderNavigationAction
                payload.invoke()
            }
        }
    }

}

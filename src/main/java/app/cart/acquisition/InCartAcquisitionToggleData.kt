/*
 * Bundles toggle texts and click callbacks with a per-instance selection state.
 */
package app.cart.acquisition

import app.cart2.OneTimePurchaseClickRef
import app.cart2.SubscribeAndSaveClickRef
import app.orderui.ComposeUtils
import com.telneto.bread.common.extensions.StringResource

data class InCartAcquisitionToggleData(
    val acceptDescription: AcceptDescription,
    val acceptPrice: StringResource,
    val declineTitle: StringResource,
    val declinePrice: StringResource,
    val subscribeAndSaveCallback: SubscribeAndSaveClickRef,
    val oneTimePurchaseCallback: OneTimePurchaseClickRef,
) {
    /**
     * Starts on one-time purchase; being declared in the body, it is left out of equals and
     * hashCode, and copy resets it.
     */
    val oneTimePurchaseState = ComposeUtils.mutableStateOf(ScreenEvent.ONE_TIME_PURCHASE)
}

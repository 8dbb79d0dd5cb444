/*
 * Builds the checkout row for special instructions. At construction it decides whether the cart's
 * order type allows instructions and exposes the row as a state flow, which holds null when they
 * are not allowed. Tapping the row sends navigation data for the instructions drawer.
 * syncSpecialInstructions later copies the cart's current text into an existing row.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.utils.StringUtils2
import app.cart.utils.CartHelper
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.views.CheckoutDrawerInfoActivity
import app.di2.DaggerAppComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SpecialInstructionsViewModel constructor(
    val navigationChannel: NavigationManager
) {
    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    val specialInstructionsState: MutableStateFlow<InstructionsRowState?>
    val specialInstructionsFlow: StateFlow<InstructionsRowState?>

    /**
     * Both dependencies are taken from the app component first, because the enabled check below
     * reads them.
     */
    init {
        val appcomponent = (TelnetoApp.getAppComponent() as DaggerAppComponent)
        cartModel = appcomponent.cartModel.get()
        globalConfigModel = appcomponent.globalConfigModel.get()

        // Gift-card-only carts never get the row. Otherwise the first matching type in the order
        // curbside, delivery, dine-in, drive-thru, contactless decides, using that type's config
        // flag. A missing config or flag counts as disabled. Example: a cart flagged both curbside
        // and delivery uses only the curbside flag.
        val isSpecialInstructionsEnabled = !CartHelper.isGiftCardOnlyCart(cartModel) && run {
            val destinationInfo = globalConfigModel.destinationInformation
            when {
                cartModel.isCurbside -> destinationInfo?.curbside?.isSpecialInstructionsEnabled ?: false
                cartModel.isDelivery -> destinationInfo?.delivery?.isSpecialInstructionsEnabled ?: false
                cartModel.isDineIn -> destinationInfo?.dinein?.isSpecialInstructionsEnabled ?: false
                cartModel.isDriveThru -> destinationInfo?.drive_thru?.isSpecialInstructionsEnabled ?: false
                CartHelper.isContactlessOrder(cartModel) -> destinationInfo?.rpu?.isSpecialInstructionsEnabled ?: false
                else -> false
            }
        }

        // When disabled the flow starts as null, and later updates cannot replace it because they
        // copy through it?.
        val initialValue = if (isSpecialInstructionsEnabled) {
            InstructionsRowState(
                instructions = cartModel.specialInstructions,
                onClick = ::onAddTapped
            )
        } else {
            null
        }

        specialInstructionsState = MutableStateFlow(initialValue)
        specialInstructionsFlow = specialInstructionsState.asStateFlow()
    }

    /**
     * Bound as the row's onClick.
     */
    fun onAddTapped() {
        // navigate using the navigation channel
        val navigationData = NavigationData(
            destination = CheckoutDrawerInfoActivity::class.java,
            extras = mutableMapOf(
                "CHECKOUT_DRAWER_BUNDLE" to "CHECKOUT_DRAWER_INSTRUCTIONS"
            )
        )

        navigationChannel.onNavigationData(data = navigationData)
    }

    fun syncSpecialInstructions() {
        // Without a cart or a cart summary, the row is left unchanged.
        if (!cartModel.hasCart || cartModel.cart?.cartSummary == null) return

        val instructions = cartModel.specialInstructions

        // Only non-blank text is copied in. A blank value leaves the row's current text as it is.
        if (!StringUtils2.isBlank(instructions)) {
            specialInstructionsState.update {
                // it? makes this a no-op while the row is null.
                it?.copy(
                    instructions = cartModel.specialInstructions
                )
            }
        }
    }
}

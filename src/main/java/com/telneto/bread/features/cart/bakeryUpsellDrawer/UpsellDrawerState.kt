package com.telneto.bread.features.cart.bakeryUpsellDrawer

import app.cart.ui.DrawerData as DrawerData2
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import androidx.activity.result.ActivityResult

/** The drawer's product lines are product grid items; its callbacks take one such item or nothing. */
typealias ProductCardLineItem = ProductGridItem
typealias AddItemToCartFunction = (ProductGridItem) -> Unit
typealias CustomizeCtaFunction = (ProductGridItem) -> Unit
typealias ProductPressFunction = (ProductGridItem) -> Unit
typealias ActivityResultFunction = (ActivityResult) -> Unit
typealias ShowSuccessMessageFunction = () -> Unit
typealias ResumeFunction = () -> Unit

/**
 * A data structure that encapsulates the functionality required to render the [UpsellDrawer]
 * composable.
 *
 * @property items A collection of [ProductCardLineItem] implementations to be rendered.
 * @property data Optional data structure that is used to render offer content.
 * @property isOfferApplied Flag indicating whether the offer has been applied.
 * @property navigationChannel [NavigationManager] instance that is used to handle navigation.
 * @property onAddItemToCart Callback that is signaled when a product is added to the cart.
 * @property onCustomizeCtaPress Callback that is signaled when the customize button is pressed.
 * @property onProductPress Callback that is signaled when a product card is pressed.
 * @property onActivityResult Callback that is signaled when an activity result is received.
 * @property shouldDismissAfterAdd Specifies whether the drawer should dismiss itself after a
 * product is added to the cart.
 * @property onComplete Callback that is signaled when the offer workflow completes.
 * @property onDrawerBecomesVisible Callback that is signaled when the drawer becomes visible.
 */
data class UpsellDrawerState(
    val items: List<ProductCardLineItem>,
    val data: DrawerData2?,
    val isOfferApplied: Boolean,
    val navigationChannel: NavigationManager,
    val onAddItemToCart: AddItemToCartFunction,
    val onCustomizeCtaPress: CustomizeCtaFunction,
    val onProductPress: ProductPressFunction,
    val onActivityResult: ActivityResultFunction,
    val shouldDismissAfterAdd: ActionCallback,
    val onComplete: ShowSuccessMessageFunction,
    val onDrawerBecomesVisible: ResumeFunction,
) {
    /**
     * Prints "State(" rather than the class name, then all eleven properties in declaration order,
     * with each callback shown through its own toString. The generated equals and hashCode are
     * unchanged, so they still compare every property, including the callbacks and
     * navigationChannel.
     */
    override fun toString(): String =
        "State(items=" + items + ", data=" + data + ", isOfferApplied=" + isOfferApplied +
            ", navigationChannel=" + navigationChannel + ", onAddItemToCart=" + onAddItemToCart +
            ", onCustomizeCtaPress=" + onCustomizeCtaPress + ", onProductPress=" + onProductPress +
            ", onActivityResult=" + onActivityResult + ", shouldDismissAfterAdd=" + shouldDismissAfterAdd +
            ", onComplete=" + onComplete + ", onDrawerBecomesVisible=" + onDrawerBecomesVisible + ")"
}

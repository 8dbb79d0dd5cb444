package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.cart.ui.BakeryUpsell
import app.cart.ui.CheckoutSummary
import app.cart.ui.ComboItemRow
import app.cart.ui.EldaVoUpsell
import app.cart.ui.EmptyCart
import app.cart.ui.Item2
import app.cart.ui.ToggleSetting
import app.cart.ui.Upsell
import cartmodel.BannerRow
import cartmodel.CtaRow
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.features.cart.UpdateCartItemQuantity

/*
 * The cart content's rows (CartContentLambda) in the compiled form it calls them: each takes the
 * composer and change flags, which the Compose stand-in does not need, and draws its row plainly or
 * through the cart's composable for that row.
 */

/**
 * A cart item: its name and quantity; [showPriceRow] adds its total price. On the cart screen a
 * press on the quantity asks the cart for its quantity selector over the item's set (the items the
 * cart holds that are the same item).
 */
@Composable
fun CartItemRow(item: CartItem, showPriceRow: Boolean, isClickable: Boolean, composer: Composer?, changed: Int, default: Int) {
    val viewModel = (LocalContext.current as? CartActivity)?.cartViewModel
    Column {
        Text(item.name.orEmpty())
        QuantityControl(item.quantity, viewModel?.let { model ->
            {
                val set = model.offerCalculator.groupCartItems(model.uiState.items.filterIsInstance<CartItem>())
                    .firstOrNull { item in it.cartItemList } ?: CartItemSet(item)
                CartEventReference(model)(UpdateCartItemQuantity(set))
            }
        }, item.sequenceNum.toString())
        if (showPriceRow) Text(item.totalPrice?.toPlainString().orEmpty())
    }
}

/** The cart's message (the empty cart's title, text and action). */
@Composable
fun CartMessage(data: EmptyCart, composer: Composer?, changed: Int) = EmptyCartContent(data)

/** A banner line across the cart. */
@Composable
fun CartBanner(row: BannerRow, composer: Composer?, changed: Int) {
    Text(k_2.R(row.text, LocalContext.current))
}

/** An upsell card: its title and text, and its action. */
@Composable
fun CartUpsell(data: Upsell, composer: Composer?, changed: Int) {
    val context = LocalContext.current
    Column {
        Text(k_2.R(data.title, context))
        Text(k_2.R(data.description, context))
        TextButton(onClick = data.action.onClick) { Text(k_2.R(data.action.label, context)) }
    }
}

/** The call-to-action link; a tap runs [onClick]. */
@Composable
fun CartCta(row: CtaRow, onClick: () -> Unit, composer: Composer?, changed: Int) {
    Text(k_2.R(row.text, LocalContext.current), Modifier.clickable(onClick = onClick))
}

/** The cart summary, without the cart actions. */
@Composable
fun CartSummary(data: CheckoutSummary, composer: Composer?, changed: Int) = renderCartSummary(data, null)

/** The points box toggle. */
@Composable
fun PointsBoxSection(data: ToggleSetting, composer: Composer?, changed: Int) = PointsBoxContent(data)

/** The offers section; the modifier slot goes unused, as in [CartOffersSection]. */
@Composable
fun CartOffersSection(data: EldaVoUpsell, modifier: Modifier?, composer: Composer?, changed: Int, default: Int) =
    CartOffersSection(data)

/**
 * A row of the cart rows builder (an item, a combo's product, a gift card): its title, its quantity
 * control (a press opens the quantity picker), its price, and its remove action (a combo's product: its title).
 */
@Composable
fun CartItem2Row(row: Item2, composer: Composer?, changed: Int) {
    val context = LocalContext.current
    Column {
        Text(k_2.R(row.title, context))
        // The item's customizations (CartItemFormatter.describeIngredients), when it has any.
        k_2.R(row.trailing, context).takeIf { it.isNotEmpty() }?.let { Text(it) }
        // A combo's product is told by its name alone: the combo row carries the quantity, price and remove.
        if (!row.isChildItem) {
            if (row.quantity > 0) QuantityControl(row.quantity, row.quantityPickerAction, row.key.orEmpty())
            Text(k_2.R(row.price, context))
            row.topAction?.let { action -> TextButton(onClick = action.onClick) { Text(k_2.R(action.label, context)) } }
        }
    }
}

/** A combo of the cart rows builder: its title, price and quantity control, then a row per product in it. */
@Composable
fun CartComboRow(row: ComboItemRow, composer: Composer?, changed: Int) {
    val context = LocalContext.current
    Column {
        Text(k_2.R(row.title, context))
        QuantityControl(row.quantity, row.onIncrement, "combo")
        Text(k_2.R(row.price, context))
        row.childRows.filterIsInstance<Item2>().forEach { CartItem2Row(it, composer, changed) }
        // Calories and side: a press asks for the sides drawer to change the combo's side.
        Text(row.subtitle.text, Modifier.clickable(onClick = row.onEditSide))
        TextButton(onClick = row.removeAction.onClick) { Text(k_2.R(row.removeAction.label, context)) }
    }
}

/** The bakery upsell: its title and the link that asks the cart for the bakery offer. */
@Composable
fun CartBakeryUpsell(row: BakeryUpsell, composer: Composer?, changed: Int) {
    Column {
        Text(stringResource(R.string.featured_upsell_title))
        TextButton(onClick = row.onClick) { Text(stringResource(R.string.upsell_textlink)) }
    }
}

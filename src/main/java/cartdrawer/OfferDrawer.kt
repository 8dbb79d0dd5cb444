package cartdrawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.CloseButtonRow
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.menu.productgrid.ProductGridItem

/** The quantity line of an offer drawer: its [instructions] and how many items the offer still takes. */
data class OfferQuantityData(val instructions: StringResource, val availableQty: Int)

/**
 * The head of an offer drawer: its [title], the [quantity] line, the product picked so far
 * ([selection]) and an optional image.
 */
data class OfferDrawerHeader(
    val title: StringResource,
    val quantity: OfferQuantityData,
    val selection: MutableState<*>,
    val image: AsyncImageData?,
)

/**
 * The cart-offer drawer in compiled form: a close row ([onClose]), the [header]'s title and
 * instructions, one row per product (a tap picks it and hands it to [onSelect]) and, while the
 * offer is on ([offerActive]) and a product is picked, the button that completes the offer
 * ([onComplete]). The composer and flags are unused.
 */
fun k_2.l(
    onClose: () -> Unit,
    onComplete: () -> Unit,
    products: List<ProductGridItem>,
    onSelect: (ProductGridItem) -> Unit,
    header: OfferDrawerHeader,
    offerActive: Boolean,
    composer: Composer?,
    changed: Int,
) = OfferDrawer(onClose, onComplete, products, onSelect, header, offerActive)

/** [k_2.l] in source form. */
@Composable
fun OfferDrawer(
    onClose: () -> Unit,
    onComplete: () -> Unit,
    products: List<ProductGridItem>,
    onSelect: (ProductGridItem) -> Unit,
    header: OfferDrawerHeader,
    offerActive: Boolean,
) {
    val context = LocalContext.current
    Column {
        CloseButtonRow(onClose, true)
        Text(k_2.R(header.title, context))
        Text(k_2.R(header.quantity.instructions, context))
        for (product in products) {
            Text(product.name, modifier = Modifier.clickable {
                @Suppress("UNCHECKED_CAST")
                (header.selection as MutableState<Any?>).value = product
                onSelect(product)
            })
        }
        if (offerActive && header.selection.value != null) {
            Button(onClick = onComplete) { Text(stringResource(R.string.done)) }
        }
    }
}

package app.menu.productcard

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.features.menu.ProductCardStyle
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem

/**
 * Product card whose width is limited to 31% of the screen width.
 *
 * @param product the product to display on the card
 */
@Composable
fun ProductCard(
    product: ProductCardItem,
    modifier: Modifier,
    onClick: (ProductCardItem) -> Unit,
    onAddClick: (ProductCardItem) -> Unit,
    onFavoriteClick: (ProductCardItem) -> Unit = {},
    onDetailsClick: (ProductCardItem) -> Unit = {},
    onLongPress: () -> Unit = {},
    onImageClick: (ProductCardItem) -> Unit = {}
) {
    // Passed down so the content can resolve resources outside composition.
    val context = LocalContext.current
    // A product without a style falls back to the default ProductCardStyle.
    val style = product.productCardStyle ?: ProductCardStyle()
    // For example, a 400dp-wide screen gives a 124dp maximum. widthIn comes after fillMaxWidth, so
    // it caps the fill.
    val maxCardWidth = (LocalConfiguration.current.screenWidthDp * 0.31).toFloat()

    Card(
        modifier = modifier
            .fillMaxWidth()
            .withTestTag("product_card")
            .widthIn(max = maxCardWidth.dp)
            .height(IntrinsicSize.Min)
            .semantics(mergeDescendants = true) {},
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color(style.cardBackgroundColor.toULong()),
        elevation = 10.dp
    ) {
        // Callbacks are routed under different names: onClick drives onAddToCart, onAddClick
        // drives onCustomize, onFavoriteClick drives onSecondaryAction, and onImageClick drives
        // onInfoClick. (The content is a Java class: its arguments go in order, then it draws in
        // the current composition.)
        ProductCardContent(
            /* uiState = */ product,
            /* onCardClick = */ onDetailsClick,
            /* product = */ product,
            /* colors = */ style,
            /* context = */ context,
            /* onSelect = */ onLongPress,
            /* onAddToCart = */ onClick,
            /* onCustomize = */ onAddClick,
            /* onSecondaryAction = */ onFavoriteClick,
            /* onInfoClick = */ onImageClick,
        ).invoke(currentComposer, 0)
    }
}

/**
 * [ProductCard] in the compiled form: the optional handlers may be null (then they do nothing), and
 * the composer, its changed flags and the defaults mask follow.
 */
@Composable
fun ProductCard(
    product: ProductCardItem,
    modifier: Modifier,
    onClick: (ProductCardItem) -> Unit,
    onAddClick: (ProductCardItem) -> Unit,
    onFavoriteClick: ((ProductCardItem) -> Unit)?,
    onDetailsClick: ((ProductCardItem) -> Unit)?,
    onLongPress: (() -> Unit)?,
    onImageClick: ((ProductCardItem) -> Unit)?,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
    default: Int,
) = ProductCard(product, modifier, onClick, onAddClick, onFavoriteClick ?: {}, onDetailsClick ?: {},
    onLongPress ?: {}, onImageClick ?: {})

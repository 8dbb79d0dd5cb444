package recentcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.telneto.bread.R
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.features.recentsandfavorites.RecentCardData
import theme.AppColors
import theme.Dimens

/**
 * A saved order's card: its date, delivery details and items, and the button that adds them all
 * to the cart again.
 */
@Composable
fun FavoriteItemCard(data: RecentCardData, testTag: String = "favorite_item_card") {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground, RoundedCornerShape(Dimens.cornerRadius))
            .padding(Dimens.contentPadding)
            .withTestTag(testTag),
    ) {
        Text(text = data.orderDate, fontWeight = FontWeight.SemiBold)
        data.deliveryDetails?.let { Text(text = it, color = AppColors.textSecondary) }
        Text(text = data.orderDetails)
        // Items can be added or favourited one by one only while there is a cart, as on the favourites' cards.
        data.recentCardItems.forEach { item ->
            when (item) {
                is recent.RecentCombo -> app.cart.product.ComboCard(combo = item, isEditable = data.hasCart, isRemovable = false)
                is recent.Recent -> app.cart.product.ProductCard(product = item, interactive = data.hasCart)
            }
        }
        TextButton(onClick = { data.addAll() }) { Text(text = stringResource(R.string.add_all_to_cart)) }
    }
}

package app.cart.product

import androidx.compose.runtime.Composable
import com.telneto.bread.features.recentsandfavorites.RecentCardData
import recentcards.FavoriteItemCard

/** A recent order's card in the recents list: the same card as a favourite's, tagged as a recent. */
@Composable
fun FavoritesCards(order: RecentCardData) {
    FavoriteItemCard(order, testTag = "recent_order_card")
}

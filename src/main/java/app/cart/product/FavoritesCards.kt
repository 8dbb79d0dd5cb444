/*
 * Shows one saved favorite as a rounded white card with a green header and an item body. The
 * header holds the favorite's name on the left and a gold star on the right that calls onFavorite.
 * The body chooses its renderer from the runtime type of data.item: combos go through ComboCard
 * and single items through ProductCard. data.hasCart decides whether that body offers its
 * interactive controls.
 */
package app.cart.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import colors.bcGreenLightest
import com.telneto.bread.R
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.features.recentsandfavorites.FavoriteCardData
import androidx.compose.ui.res.painterResource
import recent.RecentCombo as RecentComboItem
import recent.Recent as RecentItem
import app.theme.TextStyles

@Composable
fun FavoritesCard(data: FavoriteCardData) {
    // Clip comes before background so that the white fill follows the 10dp rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(20.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color = Color.White)
            .withTestTag("favorites_card"),
    ) {
        // Only the top two corners are rounded here, because the two-argument RoundedCornerShape
        // leaves the bottom corners square, so the header meets the body flush. Padding follows
        // background so the green fills the padded area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp, 10.dp))
                .background(bcGreenLightest)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceBetween pushes this title to the start and the star to the end of the row.
            Text(
                text = data.favoriteName,
                style = TextStyles.labelSmall.copy(color = Color.White),
                modifier = Modifier.withTestTag("favorites_card_title"),
            )

            // Tapping the star calls onFavorite.
            Image(
                painter = painterResource(id = R.drawable.star_gold),
                modifier = Modifier.clickableWithInteraction(onClick = { data.onFavorite.invoke() }),
                contentDescription = null
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
        ) {
            // hasCart becomes isEditable for combos, which shows the favorite toggle, and
            // interactive for single items. isRemovable is fixed to false, so a combo here is
            // never shown as selected. An item of any other type leaves the body empty.
            when (val item = data.item) {
                is RecentComboItem -> ComboCard(combo = item, isEditable = data.hasCart, isRemovable = false)
                is RecentItem -> ProductCard(product = item, interactive = data.hasCart)
            }
        }
    }
}

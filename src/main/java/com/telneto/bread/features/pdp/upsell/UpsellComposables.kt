/*
 * Draws the upsell drawer and its tiles with Jetpack Compose. roundOutYourMeal shows nothing
 * unless PdpUpsellData has items; otherwise it stacks a header row above a horizontally scrolling
 * LazyRow. The header row holds the title, the subtext and a close image. The LazyRow has one
 * addItemButton card per AddToCartState. The same DismissDrawerReference flows from the drawer to
 * the close image, which calls dismiss with the whole data, and on into each card's
 * UpsellCardContent. seeAllBeverages is a separate fixed-size tile that puts a centered button
 * over a remote image and passes clicks to its caller.
 */
package com.telneto.bread.features.pdp.upsell

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cart.ui.AddToCartState
import coil.size.Scale
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.addHeightSpacer
import com.telneto.bread.common.extensions.noRippleClickable as clickableNoRipple
import com.telneto.bread.common.extensions.withTestTag
import app.text.style.TextStyleDefaults
import app.ui.typography.AppDimens
import theme.AppFonts
import theme.AppColors
import app.ui.text.StyledText

@Composable
fun seeAllBeverages(
	text: String,
	imageData: AsyncImageData?,
	onClick: () -> Unit
) {
	// A null imageData is replaced with an AsyncImageData built from Uri.EMPTY, so RemoteImage is
	// always given a non-null value and the tile and its button still render.
	val data = imageData ?: AsyncImageData(Uri.EMPTY, "")

	// The Box is 145 by 280 dp and clipped to the card corner radius. Children declared later draw
	// on top, so the button overlays the image that fills the whole box.
	Box(
        		modifier = Modifier
        			.width(145.dp)
        			.height(280.dp)
        			.clip(RoundedCornerShape(AppDimens.cardCornerRadius))
        	) {
        		RemoteImage(
        			data = data,
        			modifier = Modifier
        				.fillMaxSize()
        				.withTestTag("see_all_beverages_icon"),
        			contentScale = ContentScale.b,
        			scale = Scale.FILL
        		)
        		// The button is pinned to the center of the Box and is always enabled, and its
        		// click goes straight to the caller's onClick.
        		ButtonComposables.ButtonWithStyle(text = text,
        			onClick = onClick,
        			enabled = true,
        			colors = ButtonColors.WhiteGreen,
        			modifier = Modifier
        				.align(Alignment.Center)
        				.semantics(mergeDescendants = false) {}
        		)
        	}
}

@Composable
fun roundOutYourMeal(
	data: PdpUpsellData?,
	onDismissDrawer: DismissDrawerReference
) {
	// Null data, or a null or empty item list, skips the whole drawer, so an empty header is never
	// shown.
	if (data != null && data.items?.isNotEmpty() == true) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
				.background(AppColors.drawerBackground),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start) {

			// Adds vertical space above the header row, inside the rounded drawer background.
			addHeightSpacer()

			Row(
				modifier = Modifier
					.padding(start = 20.dp, end = 10.dp),
				verticalAlignment = Alignment.Top
			) {
				// Row weights 80 and 10 split the width left after padding 8 to 1 between this
				// text column and the close image. With 270 dp left, the column gets 240 dp and
				// the image's slot 30 dp.
				Column(modifier = Modifier
						.weight(80f),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start) {
					StyledText(
						modifier = Modifier
							.wrapContentHeight()
							.fillMaxWidth(),
						text = data.title,
						textAlign = TextStyleDefaults.textAlign,
						color = AppColors.titleTextColor,
						fontFamily = AppFonts.titleFontFamily,
						fontWeight = FontWeight.j,
						fontSize = AppDimens.titleTextSize,
						testTag = "round_out_your_meal_title"
					)
					StyledText(
						modifier = Modifier
							.wrapContentHeight()
							.fillMaxWidth()
							.padding(bottom = 20.dp,
								top = 10.dp
							),
						text = data.subtext,
						textAlign = TextStyleDefaults.textAlign,
						color = AppColors.subtitleText,
						fontFamily = AppFonts.subtextFontFamily,
						fontWeight = FontWeight.j,
						fontSize = AppDimens.subtextTextSize,
						testTag = "round_out_your_meal_subtext"
					)
				}

				// Close button that dismisses the drawer
				Image(
					painter = painterResource(R.drawable.close_x_grey_background),
					contentDescription = null,
					modifier = Modifier
						.size(30.dp)
						.withTestTag("close_icon")
						.weight(10f)
						.clickableNoRipple { onDismissDrawer.dismiss(data) }
				)
			}
			// Cards scroll horizontally, with 15 dp padding at each end and 30 dp below the row,
			// which is the last child of the drawer.
			LazyRow(modifier = Modifier
				.fillMaxWidth(),
				contentPadding = PaddingValues(start = 15.dp, end = 15.dp, bottom = 30.dp)
			) {
				// items is already known to be non-empty here, and orEmpty only satisfies its
				// nullable type. Every card receives the same onDismissDrawer reference.
				items(data.items.orEmpty()) { item ->
					addItemButton(item, onDismissDrawer)
				}
			}
		}
	}
}

/**
 * Wraps one upsell item in a card that is 290 dp tall with 10 dp corners and whose width follows
 * its content. The callback arrives as onAddItemEnd and is handed unchanged to UpsellCardContent.
 */
@Composable
fun addItemButton(
	item: AddToCartState,
	onAddItemEnd:DismissDrawerReference
) {
	// The Android Context is read here, inside composition, because UpsellCardContent takes it as
	// an argument.
	val context = LocalContext.current
	Card(
		modifier = Modifier.wrapContentWidth().height(290.dp),
		shape = RoundedCornerShape(10.dp), // rounded corners
	) {
			UpsellCardContent(item, onAddItemEnd, context).invoke(currentComposer, 0)
		}
	}

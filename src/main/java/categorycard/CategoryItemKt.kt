/*
 * Draws one menu category as a full-width card: a title whose first **“quoted”** phrase is
 * recolored, an optional description, the category's products drawn by the product grid, and a
 * button that adds the whole meal. Colors come from the category's optional style hex strings, and
 * each falls back to a fixed theme color when the style or that field is null. The press,
 * add-to-cart and customize callbacks are only passed on to the product grid, while the meal
 * callback receives the category itself.
 */
package categorycard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonWithPadding as Button
import com.telneto.bread.common.composables.layout.VerticalSpacerMedium as MediumSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacerSmall as SmallSpacer
import com.telneto.bread.features.menu.productgrid.AddItemToCartRef
import com.telneto.bread.features.menu.productgrid.AddMealToCartRef
import com.telneto.bread.features.menu.productgrid.CustomizeCtaPressRef
import com.telneto.bread.features.menu.productgrid.OnProductPressRef
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.views.orderconfirmation.recovery.ProductGrid
import components.BodyText
import app.ui.text.TextAlignment
import theme.appFontFamily
import theme.colorPanGrayDark90
import theme.colorPanGrayLight90
import theme.colorPanOrange
import theme.colorPanOrangeDark
import theme.fromHex
import app.theme.TextStyles

@Composable
fun CategoryItem(
    category: ProductGridCategory,
    onPress: OnProductPressRef,
    addItemToCart: AddItemToCartRef,
    customizeCta: CustomizeCtaPressRef,
    addMealToCart: AddMealToCartRef
) {
    val style = category.style

    val context = LocalContext.current

    // The title's base color and its accent color for the quoted phrase; a null style or null
    // field gives the theme gray or dark orange instead.
    val boldStartColor = style?.titleBaseTextColor?.let { Color.fromHex(it) } ?: colorPanGrayDark90
    val quoteColor = style?.titleQuotationTextColor?.let { Color.fromHex(it) } ?: colorPanOrangeDark

    // Matches a curly-quoted phrase wrapped in ** markers
    val quotedTextRegex = Regex("\\*\\*“.+?”\\*\\*")

    Column(
        Modifier
            .fillMaxWidth()
            .background(
                style?.backgroundColor?.let { Color.fromHex(it) } ?: colorPanGrayLight90
            )
    ) {

        // TITLE
        val title = category.name
        // The title is built from up to three styled runs so that only the quoted phrase takes the
        // accent color.
        val builder = AnnotatedString.Builder()
        // find returns only the first match, so any later **“…”** phrase stays in the trailing run
        // with its asterisks. In "Try our **“Fresh”** bowl" the match covers indices 8..18, giving
        // "Try our" before it and " bowl" (trimmed to "bowl") after it.
        val matches = quotedTextRegex.find(title)
        // With no match the whole title is drawn in the base color.
        if (matches != null) {
            // non-quoted
            builder.withStyle(
                SpanStyle(
                    color = boldStartColor
                )
            ) { append(title.substring(0, matches.range.first).trim()) }

            // quoted
            builder.withStyle(SpanStyle(color = quoteColor)) {
                // Each ** becomes a single space, so "**“Fresh”**" turns into " “Fresh” ". This
                // puts back the gaps the trims removed on both sides, and the title reads "Try our
                // “Fresh” bowl".
                append(
                    matches.value
                        .replace("**", " ")
                )
            }

            // non-quoted
            builder.withStyle(
                SpanStyle(
                    color = boldStartColor
                )
            ) { append(title.substring(matches.range.last + 1).trim()) }
        } else {
            builder.withStyle(SpanStyle(color = boldStartColor)) { append(title) }
        }
        Text(
            text = builder.toAnnotatedString(),
            style = TextStyles.categoryTitle,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp)

        )

        // DESCRIPTION
        category.description?.let { desc ->

            SmallSpacer()

            BodyText(
                text = desc,
                textAlign = TextAlignment.CENTER,
                fontSize = 18.sp,
                color = style?.bodyTextColor?.let { Color.fromHex(it) } ?: colorPanGrayDark90,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 10.dp)
            )
        }

        MediumSpacer()

        // MEALS
        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // category.items is passed unchanged; CategoryMealItems keeps only its ProductGridItem
            // entries, so items of any other type are not drawn.
            CategoryMealItems(
                category.items,
                onPress,
                addItemToCart,
                customizeCta
            )
        }

        // The button passes the whole category rather than a single item, and it never shows a
        // loading state here because isLoading is fixed to false.
        Button(
            text = stringResource(id = R.string.add_meal_to_order),
            onClick = { addMealToCart(category) },
            fontFamily = appFontFamily,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorPanOrange,
                contentColor = colorPanGrayLight90,
            ),
            isLoading = false,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 24.dp)
        )
    }
}

/** The meal's products of a category card, one product card each (as the grid draws them). */
@Composable
fun CategoryMealItems(
    items: List<Any>,
    onPress: OnProductPressRef,
    addItemToCart: AddItemToCartRef,
    customizeCta: CustomizeCtaPressRef
) = ProductGrid(items.filterIsInstance<ProductGridItem>(), onPress, addItemToCart, customizeCta)

/*
 * Renders a membership benefits block: a heading built from two star images around the content
 * title, a centered subtitle, and a grid with one cell per perk line item. benefitsSection hands
 * each entry of content.items to perkRow, which stacks an optional 60dp image over a fixed-width
 * label. benefitsContent is a ready-made Perk.Content with five named perks. The three-argument
 * perkRow overload ignores its composer and change mask and delegates to the one-argument version.
 */
@file:JvmName("HowItWorksKt")

package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.b_2
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.models.points.Perk
import app.ui.typography.AppDimens
import grid.VerticalItemGrid
import app.theme.TextStyles

/**
 * Each of these five line items becomes one grid cell when this content is passed to
 * benefitsSection.
 */
val benefitsContent = Perk.Content(
    title = "BENEFITS MADE BETTER",
    subtitle = "Being a LoafClub member is more rewarding than ever—with perks, savings, and surprises you’ll love.",
    items = listOf(
        Perk.LineItem("Welcome Reward", ""),
        Perk.LineItem("Free Delivery", ""),
        Perk.LineItem("Birthday Treat", ""),
        Perk.LineItem("Early Access to New Items", ""),
        Perk.LineItem("Monthly Surprise Rewards", "")
    )
)

/**
 * Callers supply the content. A null title or subtitle renders as an empty string rather than
 * being skipped, so both slots still take their spacing.
 */
@Composable
fun benefitsSection(starsLeft: AsyncImageData, starsRight: AsyncImageData, content: Perk.Content) {
    // Full-width column with top spacing. wrapContentHeight sizes it to its children, and the perk
    // grid's height is capped separately below.
    Column (
        Modifier.fillMaxWidth().padding(top = AppDimens.topSpacing).wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is passed between the two star images, and a null title falls back to an empty
        // string.
        i_2.E(starsLeft, content.title ?: "", starsRight)
        // The subtitle has horizontal and top padding but no bottom padding, so the grid's own top
        // padding sets the gap below it.
        Text(text = content.subtitle ?: "", textAlign = TextAlign.Center, style = TextStyles.subtitle, modifier = Modifier.padding(
            start = AppDimens.horizontalSpacing,
            top = AppDimens.verticalSpacing,
            end = AppDimens.horizontalSpacing
        ))

        // Perks are laid out in a grid no taller than 400dp
        VerticalItemGrid(
            b_2(),
            Modifier.fillMaxWidth().heightIn(max = 400.dp).padding(top = AppDimens.topSpacing),
            null, null, null, Arrangement.Center, null, false, null
        ) {
            // Cells follow list order. An empty items list renders no cells.
            items(content.items) { row ->
                perkRow(row)
            }
        }
    }
}

@Composable
fun perkRow(item: Perk.LineItem) {
    // With mergeDescendants, accessibility services treat the image and label as one node, so each
    // perk is read as a single element.
    Column(
        Modifier.padding(AppDimens.verticalSpacing).semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When imageData is null, no 60dp slot is reserved, so the label sits at the top of the
        // cell.
        item.imageData?.let { renderImageOrFallback(imageData = it, modifier = Modifier.size(60.dp)) }
        // The fixed 73dp width makes longer labels wrap onto further centered lines.
        Text(item.text ?: "", style = TextStyles.buttonLarge, textAlign = TextAlign.Center, modifier = Modifier.width(73.dp).padding(top = AppDimens.verticalSpacing))
    }
}

/** [perkRow] in the compiled form Java composables call (ListItemsRenderer's perk grid cells). */
@Composable
fun perkRow(item: Perk.LineItem, composer: androidx.compose.runtime.Composer?, changed: Int) = perkRow(item)

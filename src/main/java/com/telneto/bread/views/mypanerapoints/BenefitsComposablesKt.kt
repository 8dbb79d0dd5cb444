/*
 * Renders a benefits comparison table in which each row pairs a benefit label on the left with a
 * horizontally scrollable strip of tier cells. BenefitRows walks the row data, putting BenefitInfo
 * in a weighted box and BenefitRow in a viewport two tier columns wide. BenefitRow emits one
 * TierBox per tier and highlights the cell whose position equals the active tier. All strips share
 * one scroll state, and a launched effect scrolls it to the active tier's column whenever that
 * tier changes.
 */
package com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.models.points.Benefits
import theme.AppColors
import app.ui.typography.AppDimens
import app.theme.TextStyles

// Width of a single tier column
val spacing = 117.dp

/**
 * Merging descendants makes a screen reader treat the title, info icon and subtitle as one node,
 * while each element still sets its own description.
 */
@Composable
fun BenefitInfo(data: Benefits.Info, onInfoTapped: OnInfoTappedReference) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = true) {}) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = AppDimens.spacingLarge),
            verticalArrangement = Arrangement.Center
        ) {
            Row(modifier = Modifier.padding(end = AppDimens.spacingMedium)) {
                // A null title emits no text, leaving only the info icon, if any, in the top line.
                data.title?.let {
                    Text(
                        text = it,
                        style = TextStyles.labelLarge,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .semantics { contentDescription = data.title.orEmpty() }
                    )
                }
                // The info icon appears only when modal data exists, and tapping it hands that
                // same modal data to onInfoTapped.
                data.learnMoreModalData?.let { modalData ->
                    Image(
                        painter = painterResource(R.drawable.info_light),
                        contentDescription = data.learnMoreADA,
                        modifier = Modifier
                            .clickableWithInteraction(onClick = {
                                onInfoTapped.invoke(modalData)
                            })
                            .align(Alignment.Bottom)
                            .padding(start = AppDimens.spacingSmall)
                            .size(AppDimens.spacingLarge)
                    )
                }
            }
            // The subtitle sits below the title row, so a benefit with only a subtitle shows an
            // empty top line.
            data.subTitle?.let {
                Text(
                    text = it,
                    style = TextStyles.displaySmall,
                    modifier = Modifier
                        .padding(top = AppDimens.spacingSmall)
                        .semantics {},
                )
            }
        }
        // Bottom divider line
        g_2.l(
            Modifier
                .align(Alignment.BottomCenter)
                .height(0.5.dp),
            AppColors.divider
        )
    }
}

/**
 * The index is the active tier, compared against each box's position. If it is negative or not
 * below the box count, no box is highlighted. For example, with three boxes and index 1, only the
 * middle box gets the selected background.
 */
@Composable
fun BenefitRow(data: Benefits.RowData, index: Int) {
    Row(modifier = Modifier.fillMaxWidth()) {
        val boxes = data.tierBoxData

        boxes.forEachIndexed { boxIndex, box ->
            TierBox(box, boxIndex == index)
        }
    }
}

/**
 * Because the fixed width comes first in the modifier chain, fillMaxWidth can only fill within it,
 * so every cell stays one column wide. The content is chosen in order: a title wins, then a
 * checkmark if the tier includes the benefit, then the image. With none of these, the cell shows
 * only its background and divider.
 */
@Composable
fun TierBox(data: Benefits.BoxData, boxActive: Boolean) {
    Box(
        modifier = Modifier
            .width(spacing)
            .fillMaxWidth()
            .background(if (boxActive) AppColors.selectedTierBackground else AppColors.tierBackground)
    ) {
        val title = data.title

        if (title != null) {
            Text(
                text = title,
                style = TextStyles.displaySmall,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = AppDimens.spacingLarge)
            )
        } else {
            if (data.isIncluded) {
                Image(
                    painter = painterResource(id = R.drawable.ic_checkmark_hearty_green),
                    contentDescription = data.adaText,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                )
            } else {
                if(data.imageData != null){
                    data.imageData?.let {
                        renderImageOrFallback(
                            it,
                            modifier = Modifier
                                .padding(horizontal = AppDimens.spacingSmall, vertical = AppDimens.spacingMedium)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }

        // Bottom divider line
        g_2.l(
            Modifier
                .align(Alignment.BottomCenter)
                .height(0.5.dp),
            AppColors.divider
        )
    }
}

/**
 * The activeTier value both selects the highlighted cell in every row and sets the scroll offset.
 */
@Composable
fun BenefitRows(data: List<Benefits.RowData>, activeTier: Int, onInfoTapped: OnInfoTappedReference){
    // One scroll state shared by all rows so the tier columns stay aligned
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // The column width is truncated to whole pixels before multiplying. At density 2.75, 117dp is
    // 321.75px, which becomes 321, so activeTier 2 gives 642.
    val scrollTo = with(density) { spacing.toPx() }.toInt() * activeTier

    // Keyed on activeTier, so the effect reruns only when the tier changes. ScrollState keeps the
    // target within its range, so a tier near the end stops at the maximum offset.
    LaunchedEffect(key1 = activeTier) {
        scrollState.scrollTo(scrollTo)
    }

    Column(modifier = Modifier
        .fillMaxWidth(1f)
        .background(AppColors.benefitsBackground)) {
        data.forEach {
            // Every row has the same fixed height, so the label and tier cells line up vertically
            // across rows.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(62.dp)
            ) {
                // The weighted box is the row's only weighted child, so it takes all width left
                // after the fixed-width tier viewport.
                Box(modifier = Modifier.weight(0.4f)) {
                    BenefitInfo(data = it.benefit, onInfoTapped)
                }
                // The viewport shows two columns at once (234dp). The horizontal scroll lets the
                // full strip of boxes extend past it, and sharing the scroll state moves every row
                // together.
                Column(modifier = Modifier
                    .width(spacing * 2)
                    .horizontalScroll(scrollState)) {
                    BenefitRow(data = it, activeTier)
                }
            }
        }
    }
}

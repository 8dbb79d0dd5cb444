/*
 * Builds a points-progress display in Compose and a helper that turns a point total into a width
 * along the progress track. pointsLabel draws a centred label above pointsScale. pointsScale
 * stacks a row of threshold numbers (pointsNumbers) over a row of dots (pointsBars). Both rows
 * give each threshold a slot dotSize wide, with the same padding and equal gaps, so each number
 * sits over its dot. A threshold is drawn active only when progress is positive and at least that
 * threshold. computeSegmentWidth interpolates linearly between thresholds to get the filled width.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.a0_2
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import coil.util.R
import com.telneto.bread.common.extensions.StringResource
import app.ui.text.TextAlignment
import app.ui.text.StyledText
import theme.AppColors
import app.ui.typography.AppDimens
import app.theme.TextStyles
import push.TextUnits

val pointsAway = StringResource("Only **468 points** away from leveling up your options!")

/**
 * Width of the progress segment up to [currentPoints], interpolated between the
 * thresholds in [pointsGroups] and adjusted for the dot widths.
 */
fun computeSegmentWidth(
    totalSegmentWidth: Dp,
    currentPoints: Int,
    pointsGroups: List<Int>,
    startDotWidth: Dp,
    centreDotWidth: Dp,
    endDotWidth: Dp
): Dp {
    // Non-positive points or a non-positive track give an empty segment.
    if (currentPoints <= 0 || totalSegmentWidth <= 0.dp) return 0.dp

    // Points at or past the last threshold fill the whole track. An empty list counts as a last
    // threshold of 0, so it returns here for any positive points.
    if ((pointsGroups.lastOrNull() ?: 0) <= currentPoints) return totalSegmentWidth

    // Example: total 300dp, start and end dots 10dp, centre dot 20dp, thresholds
    // [0,500,1000,2000]. Usable width is 300-20-20 = 260dp, and the gap per interval is 260/3 ≈
    // 86.67dp.
    val usableWidth = totalSegmentWidth - (2 * startDotWidth) - centreDotWidth
    val dotGap = usableWidth / (pointsGroups.size - 1)

    var result = 0.dp
    var prevGroupValue = pointsGroups.firstOrNull() ?: 0
    val effectivePoints = currentPoints.coerceAtMost(pointsGroups.lastOrNull() ?: 2000)

    // Each full interval adds one gap. The interval holding the points adds its fraction, and the
    // loop stops there. For 750 points: 500 adds 86.67, then 1000 adds 250/500 of a gap (43.33),
    // giving 130dp.
    for (group in pointsGroups.drop(1)) {
        if (effectivePoints >= group) {
            result += dotGap
            prevGroupValue = group
        } else {
            val groupSize = group - prevGroupValue
            val pointsInGroup = effectivePoints - prevGroupValue
            // Points below the first threshold give a negative count here and add nothing.
            if (pointsInGroup > 0) {
                result += (pointsInGroup.toFloat() / groupSize) * dotGap
            }
            break
        }
    }

    // When end and start dots are the same width, no shift is made and only the centre dot is
    // added, so 130dp becomes 150dp.
    result -= (2 * (endDotWidth - startDotWidth))
    result += centreDotWidth

    return result
}

/**
 * Fixed slot width shared by every number and dot, so the two rows line up.
 */
val dotSize: Dp = 30.dp

@Composable
fun pointsScale(
    progress: Int,
    spacing: Int,
    color: Long,
    pointsThresholds: List<Int>
) {
    // clearAndSetSemantics drops the semantics of the numbers and dots, so accessibility services
    // see only what a0_2(pointsThresholds, progress, 3) sets on this column.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clearAndSetSemantics { a0_2(pointsThresholds, progress, 3)(this) }) {
        pointsNumbers(progress, spacing, pointsThresholds)
        pointsBars(progress, spacing, pointsThresholds)
    }
}

@Composable
fun pointsLabel(
    progress: Int,
    spacing: Int,
    color: Long,
    label: StringResource?,
    pointsThresholds: List<Int>,
    text: String?,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = AppDimens.contentHorizontalPadding)
            .fillMaxWidth(),
    ) {
        StyledText(
            modifier = Modifier
                .padding(bottom = AppDimens.verticalSpacing)
                .fillMaxWidth()
                .semantics {
                    // The description is overridden only when text is non-null.
                    if (text != null) contentDescription = text
                },
            text = label.R(LocalContext.current),
            textAlignment = TextAlignment.CENTER,
            fontSize = 11.sp,
            color = AppColors.labelText,
        )
        pointsScale(progress, spacing, color, pointsThresholds)
    }
}

@Composable
fun pointsBars(progress: Int, spacing: Int, pointsThresholds: List<Int>) {
    // Uses the same padding as pointsNumbers, and SpaceBetween spreads the fixed-width slots the
    // way the weighted spacers do there.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.rowHorizontalPadding)
            .padding(top = AppDimens.verticalSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Example: progress 750 with thresholds [0,500,1000] makes the 0 and 500 dots active and
        // the 1000 dot inactive. Progress 0 leaves every dot inactive, including one for threshold
        // 0.
        pointsThresholds.forEach { u: Int ->
            Box(Modifier.width(dotSize).padding(horizontal = AppDimens.dotHorizontalPadding)) {
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(if (progress <= 0 || u > progress) AppColors.inactive else AppColors.dotActive),
                )
            }
        }
    }
}

@Composable
fun pointsNumbers(progress: Int, spacing: Int, pointsThresholds: List<Int>) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.rowHorizontalPadding)
            .padding(top = AppDimens.verticalSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        pointsThresholds.forEachIndexed { index: Int, u: Int ->
            Text(
                u.toString(),
                modifier = Modifier
                    .width(dotSize)
                    .clearAndSetSemantics {},
                color = if (progress <= 0 || u > progress) AppColors.inactive else AppColors.numberActive,
                style = TextStyles.displayXSmall,
                textAlign = TextAlign.Center,
            )
            // Spacers of equal weight go only between numbers. This splits the spare width evenly
            // and keeps the first and last numbers at the row edges.
            if (index != pointsThresholds.lastIndex) {
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}

/*
 * Draws a rewards challenge progress display in Jetpack Compose. ProgressBar picks one of three
 * visuals by ProgressBarStyle and puts a bold-plus-plain description row beneath it. The segment
 * style lays out count circles through ProgressSegments, each one a TrophyBadge or an
 * AnimatedCheckIcon. The tracker style fills a pill-shaped bar through ProgressTracker, and the
 * product style lists up to five product tiles through ProductChallengeList. The animated pieces
 * share one pattern: a remembered Animatable starts at 0, a flag is set on first layout, and a
 * LaunchedEffect keyed on that flag waits a per-item delay in milliseconds before animating, so
 * items appear in a staggered order.
 */
@file:JvmName("ProgressBarKt")

package com.telneto.bread.com.telneto.bread.features.home.rewards

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.addWidthSpacer
import com.telneto.bread.common.models.ProgressBarStyle
import kotlin.math.min
import kotlinx.coroutines.delay
import theme.AppColors
import app.ui.typography.AppDimens
import components.BodyText
import typography.BoldBodyText

@Composable
fun ProgressBar(
    progress: Double,
    count: Int,
    progressBarStyle: ProgressBarStyle,
    color: Color,
    trackColor: Color,
    boldDescription: String,
    plainDescription: String,
    enabled: Boolean,
    modifier: Modifier,
    showDivider: Boolean,
    items: List<ProductChallengeData>?
) {
    // Nothing is shown once the progress goes past the goal
    if (progress > count) return

    // Larger progress has already returned, so this is true when the goal is exactly reached or
    // when showDivider forces it; it switches the segment and product styles to their completed
    // look.
    val showItems = progress >= count || showDivider

    Column(
        modifier = modifier
    ) {
        when (progressBarStyle) {
            ProgressBarStyle.ICON -> ProgressSegments(
                progress = progress,
                count = count,
                color = trackColor,
                isReward = showItems
            )
            // ProgressTracker uses the 500 passed as drawableId as the delay in milliseconds
            // before its fill animates; a negative value would skip the animation.
            ProgressBarStyle.TRACKER -> ProgressTracker(
                progress = progress,
                count = count,
                color = color,
                trackColor = trackColor,
                drawableId = 500
            )
            ProgressBarStyle.PRODUCT -> {
                // On completion the caller's items are replaced by count placeholders with empty
                // image data, empty text and a true flag, so the list shows count tiles whatever
                // items holds; otherwise a null items list draws nothing.
                val productItems = if (showItems) {
                    List(count) {
                        ProductChallengeData(
                            AsyncImageData(Uri.EMPTY, ""),
                            "",
                            true
                        )
                    }
                } else {
                    items
                }
                if (productItems != null) {
                    ProductChallengeList(
                        color = trackColor,
                        items = productItems,
                        showDivider = showItems
                    )
                }
            }
        }
        // Only the segment style gets extra top padding above the description; the other styles
        // sit directly under their visual.
        Row(
            modifier = Modifier
                .padding(
                    top = if (progressBarStyle == ProgressBarStyle.ICON) {
                        AppDimens.iconDescriptionTopPadding
                    } else {
                        0.dp
                    }
                )
                .align(Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BoldBodyText(boldDescription, modifier = Modifier)
            // The leading space separates the plain text from the bold text in the same row.
            BodyText(" $plainDescription", modifier = Modifier)
        }
    }
}

/** [AnimatedCheckIcon] in the compiled form its restart lambda calls: colors as packed longs, composer and flags unused. */
@Composable
fun AnimatedCheckIcon(index: Int, changed: Int, color: Long, borderColor: Long, composer: Composer?) =
    AnimatedCheckIcon(Color(color.toULong()), Color(borderColor.toULong()), index)

/**
 * Shows a 45dp filled circle with a check image whose scale grows from 0 to 1; index serves both
 * as the start delay in milliseconds and as the switch that turns animation off when negative.
 */
@Composable
fun AnimatedCheckIcon(color: Color, borderColor: Color, index: Int) {
    val scale = remember { Animatable(0f) }
    var visibleState by remember { mutableStateOf(false) }
    // A negative index shows the icon at full size without animating it
    if (index >= 0) {
        // visibleState turns true on the first layout pass, and later passes set the same value,
        // so the key stays unchanged and the animation runs once per composition instance.
        LaunchedEffect(visibleState) {
            if (visibleState) {
                delay(index.toLong())
                scale.animateTo(1f)
            }
        }
    }
    val scaleValue = if (index >= 0) scale.value else 1f

    Box(
        modifier = Modifier
            .size(45.dp)
            .scale(scaleValue)
            .background(color, CircleShape)
            .border(2.dp, borderColor, CircleShape)
            .onGloballyPositioned { visibleState = true }
    ) {
        Image(
            painter = painterResource(R.drawable.check_select_icon),
            contentDescription = "",
            modifier = Modifier.align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Centers the check image inside a box styled by the caller; the image is cropped to fill, unlike
 * the Fit scaling used by the animated icons.
 */
@Composable
fun CheckMarkIcon(
    modifier: Modifier,
    checkModifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(
                R.drawable.check_select_icon
            ),
            contentDescription = "",
            modifier = checkModifier.align(Alignment.Center),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Draws a 13dp inactive dot with a 45dp trophy circle scaled over it; when the circle is scaled to
 * zero only the dot remains, which is how unreached segments look.
 */
@Composable
fun TrophyBadge(
    expanded: Boolean,
    color: Color,
    index: Int,
    reward: Boolean = false
) {
    val density = LocalDensity.current
    val scale = remember { Animatable(0f) }
    var visibleState by remember { mutableStateOf(false) }
    // A negative index shows the badge without animating it
    if (index >= 0) {
        LaunchedEffect(visibleState) {
            if (visibleState) {
                delay(index.toLong())
                scale.animateTo(1f)
            }
        }
    }
    // Collapsed badges stay at scale 0 even if the animation runs; expanded ones follow the
    // animation, or show at full size when index is negative.
    val scaleValue = when {
        !expanded -> 0f
        index >= 0 -> scale.value
        else -> 1f
    }

    Box {
        Box(
            modifier = Modifier
                .size(13.dp)
                .background(AppColors.inactiveColor, CircleShape)
                .align(Alignment.Center)
        )
        Box(
            modifier = Modifier
                .scale(scaleValue)
                .size(45.dp)
                .background(color, CircleShape)
                .drawBehind {
                    if (reward) {
                        // drawBehind works in pixels, so the ring width is converted from dp with
                        // the density read during composition; the stroke is centered on the
                        // circle's outer radius.
                        val ringWidth = with(density) { 2.dp.toPx() }
                        drawCircle(
                            color = Color.White,
                            radius = size.minDimension / 2,
                            style = Stroke(width = ringWidth)
                        )
                    }
                }
                .onGloballyPositioned { visibleState = true }
        ) {
            Image(
                painter = painterResource(R.drawable.trophy_icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
fun ProgressSegments(
    progress: Double,
    count: Int,
    color: Color,
    isReward: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Line behind the segments
        Box(
            modifier = Modifier
                .height(2.dp)
                .align(Alignment.Center)
                .padding(start = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .background(if (isReward) AppColors.completeColor else AppColors.inactiveColor)
        )
        // SpaceBetween spreads the count icons across the full width with the first and last at
        // the edges, over the line inset behind them.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // Each icon starts after (index + 1) * delay + offset milliseconds: with the completed
            // spacing of 250, icon 0 starts at 750 ms and icon 2 at 1250 ms; with 325 while in
            // progress, icon 0 starts at 825 ms.
            val delay = if (isReward) 250 else 325
            val offset = 500

            repeat(count) { index ->

                val animationDelay = (index + 1) * delay + offset

                if (isReward) {
                    AnimatedCheckIcon(
                        color = color,
                        borderColor = AppColors.completeColor,
                        index = animationDelay
                    )
                } else {
                    // At zero progress the first segment shows a start-colored badge with a white
                    // ring, drawn without animation.
                    if (index == 0 && progress == 0.0) {
                        TrophyBadge(
                            expanded = true,
                            color = AppColors.startColor,
                            index = -1,
                            reward = true
                        )
                    } else {
                        // Progress is compared as a Double, so a partial value counts its started
                        // segment: progress 2.5 fills indices 0, 1 and 2, and the rest collapse to
                        // the dot.
                        if (index < progress) {
                            TrophyBadge(
                                expanded = true,
                                color = color,
                                index = animationDelay
                            )
                        } else {
                            TrophyBadge(
                                expanded = false,
                                color = AppColors.inactiveColor,
                                index = -1
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a pill track with an inner fill whose width is progress divided by count, ending in a
 * trophy or, when full, a check icon.
 */
@Composable
fun ProgressTracker(
    progress: Double,
    count: Int,
    color: Color,
    trackColor: Color,
    drawableId: Int
) {
    // The cap at 1 keeps the fill inside the track; for example progress 3 with count 4 gives
    // 0.75, so the fill takes three quarters of the width.
    var progressFraction = min(progress.toFloat() / count, 1f)
    // With a negative drawableId the value starts at the fraction and no effect animates it;
    // remember keeps that first value across recompositions.
    val animatable = remember { Animatable(if (drawableId >= 0) 0f else progressFraction) }
    var visibleState by remember { mutableStateOf(false) }
    if (drawableId >= 0) {
        // Keyed on visibleState, the effect only starts once layout has set it true. Later layouts
        // set it to true again, which leaves the key unchanged, so the animation is not restarted.
        // A new fraction changes the other key, so the fill animates to the new value.
        LaunchedEffect(visibleState, progressFraction) {
            if (visibleState) {
                delay(drawableId.toLong())
                animatable.animateTo(progressFraction)
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { visibleState = true }
    ) {
        Card(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(26.dp),
            shape = RoundedCornerShape(50),
            backgroundColor = color
        ) {
        }

        // The 5dp padding insets the 16dp fill within the 26dp track so it sits vertically
        // centered, and its width follows the animated value.
        Card(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(5.dp)
                .height(16.dp)
                .fillMaxWidth(animatable.value),
            shape = RoundedCornerShape(50),
            backgroundColor = trackColor
        ) {
        }

        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The end marker switches only when the fraction is exactly 1, which the cap produces
            // for any progress at or above count.
            if (progressFraction == 1f) {
                AnimatedCheckIcon(trackColor, color, -1)
            } else {
                TrophyBadge(
                    expanded = true,
                    color = trackColor,
                    index = -1
                )
            }
        }
    }
}

@Composable
fun ProductChallengeItem(
    color: Color,
    productChallengeData: ProductChallengeData
) {
    // A fixed 40dp rounded tile; an incomplete item renders as an empty card.
    Card(
        modifier = Modifier
            .size(40.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        if (productChallengeData.isProductChallengeComplete) {
            CheckMarkIcon(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color)
            )
        }
    }
}

@Composable
fun ProductChallengeList(color: Color, items: List<ProductChallengeData>, showDivider: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Items are ordered by ProductChallengeComparator and cut to the first five, so at most
        // five tiles show however many are passed; a spacer follows each tile, including the last.
        items.sortedWith(ProductChallengeComparator()).take(5).forEach {
            ProductChallengeItem(color, it)
            addWidthSpacer(AppDimens.productItemSpacing)
        }
    }
}

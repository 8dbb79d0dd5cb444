/*
 * Compose building blocks for a challenge card: a call-to-action row with a clickable trailing
 * label, a full-width image, two-tone text and progress indicators. ProgressSelector chooses the
 * progress style. Spend challenges get the clamped continuous ProgressFill, totals up to six get
 * _SegmentedBar and larger totals go to LinearProgress. ProgressFill and _SegmentedBar share
 * _pillShape and the track and primary colors, so all bar styles look alike. DataCard and
 * LinearProgress only wrap their content in BoxWithConstraints and pass their arguments on.
 */
package app.challenge

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.foundation.layout.g0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.StringResource
import androidx.compose.ui.res.painterResource
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import kotlin.ranges.coerceIn
import app.theme.TextStyles

/**
 * A corner size of 100 percent rounds each end fully, giving a capsule. Tracks, fills and segments
 * all use it, so their ends match.
 */
val _pillShape = RoundedCornerShape(100)

private val previewImageData = AsyncImageData(Uri.EMPTY, "", R.drawable.ico_menu_rewards_green)

private val previewButtonText = StringResource("Continue Order")

@Composable
fun PrimaryButtonRow(buttonText: StringResource, footnote: String?, onButtonClick: () -> Unit, onFootnoteClick: () -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button text is resolved against the current LocalContext at composition time.
        ButtonComposables.ButtonWithStyle(
            modifier = Modifier.weight(1f),
            text = k_2.R(buttonText, LocalContext.current),
            onClick = onButtonClick,
            enabled = true,
            colors = ButtonColors.SmallButtonCta
        )
        // A null footnote becomes an empty string. The Text is still laid out with its padding and
        // its click handler.
        val footnoteText = footnote ?: ""
        Text(
            text = footnoteText,
            modifier = Modifier
                .clickable { onFootnoteClick() }
                .padding(horizontal = AppDimens.horizontalPadding, vertical = AppDimens.spacing),
            color = ColorParser.primary,
            fontWeight = FontWeight.q,
            style = TextStyles.tagLarge
        )
    }
}

@Composable
fun DataCard(data: ChallengeData, modifier: Modifier, onClick: () -> Unit = {}, onDismiss: () -> Unit = {}) {
    BoxWithConstraints(modifier = modifier) {
        DataCardContent(data, onClick, onDismiss)
    }
}

/** A challenge card's body for [data] with its CTA row: the button runs [onClick], the label beside it [onDismiss]. */
@Composable
fun DataCardContent(data: ChallengeData, onClick: () -> Unit, onDismiss: () -> Unit) =
    ChallengeCardContent(true, data, onClick, onDismiss).invoke(g0_2.a, currentComposer, 0)

@Composable
fun LinearProgress(progress: Double, total: Double, modifier: Modifier) {
    BoxWithConstraints(modifier = modifier) {
        BoxWithConstraintsContent(total, progress)
    }
}

@Composable
fun ImageContent(data: AsyncImageData) {
    renderImageOrFallback(data, Modifier.fillMaxWidth(), ContentScale.Companion.e())
}

@Composable
fun ProgressFill(progress: Double, total: Double, modifier: Modifier) {
    // Progress 3 of 4 gives 0.75. Progress 5 of 4 gives 1.25, which is clamped to 1. A total of
    // zero or less skips the division and gives 0.
    val fraction = if (total > 0.0) (progress.toFloat() / total.toFloat()).coerceIn(0f, 1f) else 0f
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AppDimens.spacing)
            .height(AppDimens.barHeight)
            .background(ColorParser.track, _pillShape)
    ) {
        // At zero the inner fill box is not composed at all, so only the grey track shows.
        if (fraction > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction)
                    .fillMaxHeight()
                    .background(ColorParser.primary, _pillShape)
            )
        }
    }
}

@Composable
fun TwoPartText(primary: String?, secondary: String?, modifier: Modifier) {
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = ColorParser.textPrimary, fontWeight = FontWeight.n)) {
            append(primary ?: "")
        }
        // The space is added only when secondary has visible text. For example, ("3 of 5",
        // "orders") renders as "3 of 5 orders", while a null secondary leaves just "3 of 5".
        if (!secondary.isNullOrBlank()) append(" ")
        withStyle(SpanStyle(color = ColorParser.textSecondary, fontWeight = FontWeight.n)) {
            append(secondary ?: "")
        }
    }
    Text(
        text = annotatedText,
        modifier = modifier.fillMaxWidth().semantics(mergeDescendants = false) {
            contentDescription = annotatedText.text
        },
        style = TextStyles.body
    )
}

/** Up to six steps are drawn as separate segments; larger totals use a continuous bar. */
@Composable
fun ProgressSelector(progress: Double, total: Double, isSpend: Boolean, modifier: Modifier) {
    // isSpend is checked first, so a spend challenge always gets the continuous fill, even with a
    // small total. For a non-spend challenge, a total of 4 gives four segments and a total of 10
    // gives LinearProgress.
    when {
        isSpend -> ProgressFill(progress, total, modifier)
        total <= 6.0 -> _SegmentedBar(progress, total, modifier)
        else -> LinearProgress(progress, total, modifier)
    }
}

@Composable
fun _CheckmarkIcon(filled: Boolean, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(
            if (filled) R.drawable.ic_challenge_checkmark_filled
            else R.drawable.ic_challenge_checkmark
        ),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun _SegmentedBar(filledCount: Double, total: Double, modifier: Modifier) {
    // toInt truncates, so a total of 5.5 draws five segments. A total of zero or less draws none,
    // because repeat does nothing for such counts.
    val count = total.toInt()
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = AppDimens.rowPadding),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(count) { i ->
            val filled = i < filledCount
            // Each segment has an equal share of the width. In the Box, the checkmark is drawn
            // centred on top of the bar behind it.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppDimens.barHeight)
                        .background(if (filled) ColorParser.primary else ColorParser.track, _pillShape)
                )
                _CheckmarkIcon(filled)
            }
        }
    }
}

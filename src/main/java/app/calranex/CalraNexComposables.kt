/*
 * Builds a promotional section: a header row from two images and a title, a styled subtitle, then
 * a horizontal pager of tier cards. The pager records each page's measured pixel height in a
 * snapshot map and fixes its own height to the largest value, so pages of different heights share
 * one pager height. It keeps every page composed, so each page reports its height. Each card
 * merges its image and headline into one accessibility node, always shows a subtitle line, and
 * adds an action button only when the card asks for one.
 */
package app.calranex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.adobe.marketing.mobile.internal.util.E
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.RemoteImage as AsyncImageView
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.models.points.CalraNex
import app.ui.text.StyledText
import app.ui.text.TextAlignment
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.theme.TextStyles

@Composable
fun CalraNexSection(
    starsLeft: AsyncImageData,
    starsRight: AsyncImageData,
    title: String,
    subtitle: String,
    tiers: List<CalraNex.Content>,
    pagerState: PagerState
) {
    Column(
        modifier = Modifier.padding(top = AppDimens.sectionTopSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title framed by the two star images
        E(starsLeft, title, starsRight)
        // Side and top padding use the standard spacing, while the bottom uses its own section
        // value.
        StyledText(
            modifier = Modifier.padding(
                start = AppDimens.standardSpacing,
                top = AppDimens.standardSpacing,
                end = AppDimens.standardSpacing,
                bottom = AppDimens.sectionSubtitleBottomSpacing
            ),
            text = subtitle,
            textAlignment = TextAlignment.CENTER,
            fontSize = 15.sp,
            color = ColorParser.primaryText,
            accentColor = ColorParser.subtitleAccent
        )
        // The caller owns pagerState, so the current page survives recomposition of this section.
        CalraNexPager(tiers, pagerState)
    }
}

@Composable
fun CalraNexPager(cards: List<CalraNex.Content>, pagerState: PagerState) {
    val density = LocalDensity.current
    // Measured height of each page, so the pager can take the tallest card's height
    val maxItemHeight = remember { SnapshotStateMap<Int, Int>() }
    // An empty map gives 0, which turns off the height modifier below; for example, pages measured
    // at 120 and 180 px at density 2 give 180 px, which is 90 dp.
    val maxHeightDp = density.run { (maxItemHeight.values.maxOrNull() ?: 0).toDp() }

    // Reading the map during composition makes each onSizeChanged write trigger a recomposition
    // with the new maximum. Keeping size minus 1 pages beyond bounds composes every card, so each
    // one is measured. With zero cards this is coerced to 0. The uneven content padding shows part
    // of the neighbouring page on each side.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .background(ColorParser.pagerBackground)
            .padding(vertical = AppDimens.standardSpacing)
            .then(if (maxHeightDp > 0.dp) Modifier.height(maxHeightDp) else Modifier),
        contentPadding = PaddingValues(start = 96.dp, end = 57.dp),
        beyondBoundsPageCount = (cards.size - 1).coerceAtLeast(0),
        pageSpacing = AppDimens.standardSpacing
    ) { index ->
        Box(Modifier.onSizeChanged { maxItemHeight[index] = it.height }) {
            CalraNexItem(
                card = cards[index],
            )
        }
    }
}

@Composable
fun CalraNexItem(
    card: CalraNex.Content
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppDimens.standardSpacing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image and headline get a single accessibility node whose description is the
        // headline, or an empty string when the headline is null.
        Column(
            modifier = Modifier.clearAndSetSemantics { contentDescription = card.headline.orEmpty() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AsyncImageView(card.imageData, Modifier.height(40.dp))

            card.headline?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = AppDimens.headlineTopSpacing),
                    color = ColorParser.primaryText,
                    textAlign = TextAlign.Center,
                    style = TextStyles.cardHeadline
                )
            }
        }

        // The subtitle line is always laid out, with empty text when the subtitle is null.
        Text(
            text = card.subtitle ?: "",
            modifier = Modifier.padding(top = AppDimens.subtitleTopSpacing),
            textAlign = TextAlign.Center,
            lineHeight = 13.sp,
            style = TextStyles.cardSubtitle
        )

        // When showButton is true, a null ctaText gives an empty label, and a null ctaClick makes
        // the click do nothing.
        if (card.showButton) {
            ButtonComposables.ButtonWithStyle(
                Modifier.padding(top = AppDimens.buttonTopSpacing),
                card.ctaText ?: "",
                onClick = { card.ctaClick?.invoke() },
                colors = ButtonColors.HeartyGreenWhite
            )
        }
    }
}

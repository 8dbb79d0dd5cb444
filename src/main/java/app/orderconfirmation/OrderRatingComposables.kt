/*
 * Builds a scrollable Compose rating screen: non-empty pickup instructions with dividers, then a
 * header with an icon, a title and a status line, an Android RatingBar while no rating exists, and
 * a full-width cropped remote image. The composables hold no rating state of their own. The caller
 * passes the current rating in, and stars chosen on the bar go back out through onRatingSelected
 * as an Int. Only when the caller recomposes with a nonzero rating does the header switch to the
 * thanks text and the bar disappear. ColumnContent supplies the shared horizontal padding, and
 * LearnMoreRow is a separate icon-and-text row that RatingScreen does not use.
 */
package app.orderconfirmation

import android.widget.RatingBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import theme.AppColors
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import app.ui.text.StyledText
import app.ui.text.TextType
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.views.orderconfirmation.StarClickHandler
import push.TextUnits

@Composable
fun RatingScreen(data: HowToPickUpData, rating: Int, onRatingSelected: StarClickHandler, headerText: String = stringResource(R.string.rate_your_experience)) {

    // Vertical scrolling keeps a long instruction list and the 240dp image reachable instead of
    // clipping them.
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState())
    ) {

        // Empty instructions are skipped; every shown one, the last included,
        // gets a divider under it, so the divider also separates the list from the rating header.
        data.instructions.filter { it.length > 0 }.forEach { item ->
            ColumnContent {
                Text(text = item)
            }
            RatingDivider()
        }

        ColumnContent {
            RatingHeader(headerText, rating, onRatingSelected)
        }

        // The image is not wrapped in ColumnContent, so it spans the full width without horizontal
        // padding; Crop fills the fixed 240dp height and trims the overflow.
        RemoteImage(
            data.cafeImageData,
            Modifier.fillMaxWidth().padding(top = AppDimens.sectionSpacing).height(240.dp),
            ContentScale.Crop
        )
    }
}

@Composable
fun ColumnContent(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding)
    ) {
        content()
    }
}

@Composable
fun RatingHeader(title: String, rating: Int, onRatingSelected: StarClickHandler) {

    Row(modifier = Modifier.fillMaxWidth().padding(top = AppDimens.sectionSpacing)) {

        // The icon sits in a fixed iconSize box, and the rating bar below is indented by that same
        // width.
        Box(modifier = Modifier.size(AppDimens.iconSize), contentAlignment = Alignment.Center) {
            Image(
                painterResource(R.drawable.ic_dining),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
        }

        Column(modifier = Modifier.padding(start = AppDimens.iconTextSpacing)) {
            Text(text = title, style = AppTypography.titleStyle)

            // Only exactly 0 counts as "not yet rated"; any other value, negative included, shows
            // the thanks text.
            Text(text = stringResource(if (rating == 0) R.string.how_was_your_app_experience else R.string.thanks_for_your_feedback),
                modifier = Modifier.padding(top = AppDimens.textSpacing),
                style = AppTypography.bodyStyle)
        }
    }
    // The rating bar is only offered while no rating has been given yet
    if (rating == 0) {
        // The factory runs once, so the listener keeps the onRatingSelected passed at that first
        // composition. The Float star count is truncated, so 3.5 becomes 3 and 0.5 becomes 0,
        // which leaves the bar shown if the caller stores it.
        AndroidView(
            factory = { context ->
                RatingBar(context).apply { setOnRatingBarChangeListener { _, stars, _ -> onRatingSelected(stars.toInt()) } }
            },
            modifier = Modifier.padding(start = AppDimens.iconSize)
        )
    }
}

@Composable
fun RatingDivider() {
    // A 1dp full-width line in the shared divider colour.
    Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.divider, thickness = 1.dp)
}

@Composable
fun LearnMoreRow(iconRes: Int, label: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = AppDimens.sectionSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a fixed 46dp size regardless of the drawable's own dimensions.
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(46.dp))

        // The label and the separate "learn more" link text are passed to StyledText with distinct
        // colours.
        StyledText(
            modifier = Modifier.padding(start = AppDimens.iconTextSpacing).fillMaxWidth(),
            text = label,
            fontSize = 13.sp,
            color = AppColors.bodyText,
            type = TextType.BODY,
            linkText = stringResource(R.string.learn_more_period),
            linkColor = AppColors.linkText
        )
    }
}

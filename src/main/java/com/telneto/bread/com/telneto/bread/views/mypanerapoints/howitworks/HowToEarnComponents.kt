/*
 * Builds the Compose UI for the how-to-earn points content: renderHowToEarnContent takes an
 * optional HowToEarn.Content, draws a header from its two titles through renderTitleHeader, then
 * one renderLineItem per item in list order. The header flanks a centered two-line title with star
 * images and sizes the lower title's box from a text measurement taken in the same font and size
 * it is then drawn with. Missing fields fall back to empty strings, and a missing image drops the
 * picture from its line item.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import coil.util.y
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.models.points.HowToEarn
import app.theme.TextStyles
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser

@Composable
fun renderTitleHeader(titleTop: String, titleBottom: String) {
    // The single size is shared by the measured style and the call inside the Box, so the measured
    // width matches the text actually given there.
    val titleFontSize = 40.sp
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Keyless remember builds the style once per call site; this holds only because its font size
    // and font never change.
    val titleStyle = remember {
        TextStyle(
            fontSize = titleFontSize,
            fontFamily = FontFamily(
                Font(R.font.telneto_bravo)
            )
        )
    }
    // Measurement reruns only when titleBottom changes, so recompositions with the same text reuse
    // the layout.
    val titleLayout = remember(titleBottom) { textMeasurer.measure(titleBottom, titleStyle) }
    // Width of the outlined bottom title: measured text width plus a little room on both sides
    val titleWidth = 4.dp * 2 + with(density) { titleLayout.size.width.toDp() }

    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(
                vertical = AppDimens.spacing24
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative stars have no content description, so accessibility services skip them; the
        // 28dp padding keeps them clear of the title column.
        Image(
            painter = painterResource(R.drawable.image_green_star_left),
            contentDescription = null,
            modifier = Modifier.padding(end = 28.dp),
            contentScale = ContentScale.Fit
        )

        Column(
            modifier = Modifier.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = titleTop,
                color = ColorParser.primary,
                fontFamily = AppTypography.primaryFontFamily,
                textAlign = TextAlign.Center,
                style = TextStyles.headingMedium
            )

            // Fixed width from titleWidth: for a measured width of 100px at density 2.0, toDp
            // gives 50dp, plus 8dp, so the Box is 58dp wide.
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .width(titleWidth)
            ) {
                // fillMaxWidth makes this call take the Box's measured width; it receives the same
                // 40.sp size and telneto_bravo font used for the measurement above.
                y(
                    Modifier.fillMaxWidth(),
                    titleBottom,
                    titleFontSize,
                    ColorParser.primary,
                    ColorParser.accent,
                    5.5.dp,
                    R.font.telneto_bravo
                )
            }
        }

        Image(
            painter = painterResource(R.drawable.image_green_star_right),
            contentDescription = null,
            modifier = Modifier.padding(start = 28.dp),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun renderLineItem(
    title: String,
    text: String,
    imageData: AsyncImageData?
) {

    // mergeDescendants makes accessibility treat the image and both texts as one node, read
    // together.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.spacing16)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no image data nothing is drawn and no 245dp space is reserved, so the title sits at
        // the top of the column.
        if (imageData != null) {
            RemoteImage(
                imageData,
                Modifier.size(size = 245.dp)
            )

        }
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 0.dp,
                    bottom = AppDimens.spacing4
                ),
            color = ColorParser.secondary,
            textAlign = TextAlign.Center,
            style = TextStyles.headingMedium
        )
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 0.dp,
                    bottom = AppDimens.spacing8
                ),
            textAlign = TextAlign.Center,
            style = TextStyles.linkMedium
        )
    }
}

@Composable
fun renderHowToEarnContent(content: HowToEarn.Content?) {
    // Title Section
    renderTitleHeader(
        titleTop = content?.title1 ?: "",
        titleBottom = content?.title2 ?: ""
    )

    // Line Items
    content?.items?.forEach { item ->
        renderLineItem(
            title = item.title ?: "",
            text = item.text ?: "",
            imageData = item.imageData
        )
    }
}

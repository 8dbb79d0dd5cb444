/*
 * Lays out the how-to-earn screen as one vertically scrolling, horizontally centered column. It
 * holds the shared earn content, an optional pro tip card, an optional scan-and-earn image and a
 * markdown disclaimer with link colors. Every part reads from the nullable content, so a null
 * content still draws the column with an empty disclaimer.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.renderHowToEarnContent
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.models.points.HowToEarn
import com.telneto.bread.common.utils.LinkOptions
import markdown.MarkdownText as renderStyledText
import theme.AppColors
import app.ui.typography.AppDimens

class HowToEarnLayout(val content: HowToEarn.Content?) {

    /**
     * An extension operator on ColumnScope, so callers invoke the instance from inside a column
     * scope. The body does not use that scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // The padding comes after verticalScroll, so the 78 dp lies inside the scrolled content
        // and lets the disclaimer scroll that far above the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 78.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            renderHowToEarnContent(content)
            // The pro tip card appears only when content, its proTip and its uiData are all
            // non-null.
            content?.proTip?.uiData?.let {
                ProTipCard(
                    data = it,
                    modifier = Modifier
                )
            }
            // The image spans the full width and takes its height from FillWidth scaling.
            content?.scanAndEarnImageData?.let { image ->
                renderImageOrFallback(
                    image,
                    Modifier.wrapContentHeight().fillMaxWidth(1f),
                    ContentScale.FillWidth
                )
            }
            // Without content or a disclaimer, the markdown is the empty string, so only the
            // padding is laid out.
            renderStyledText(
                modifier = Modifier.padding(
                    horizontal = AppDimens.horizontalPadding,
                    vertical = AppDimens.verticalPadding
                ),
                textColor = AppColors.secondaryText,
                linkColor = AppColors.linkText,
                markdown = content?.disclaimer.orEmpty(),
                linkOptions = LinkOptions(true, null, null),
            )
        }
    }
}

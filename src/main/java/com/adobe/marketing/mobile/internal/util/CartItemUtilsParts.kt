package com.adobe.marketing.mobile.internal.util

import android.net.Uri
import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TextButton
import androidx.compose.ui.res.stringResource
import app.theme.TextStyles
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.BackNavBar
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchCallback
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.LocationPermissionRequest
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.RemoteImage
import theme.AppColors

/** A section's heading: its title, and under it a line of body text. */
@Composable
fun SectionCard(title: String, subtitle: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(text = title, style = TextStyles.headingSmall)
        Text(text = subtitle, color = AppColors.bodyText)
    }
}

/** A banner line of text that is tapped as a whole. */
@Composable
fun ClickableIconText(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = AppColors.link)
    }
}

/**
 * A product's picture from [imageUrl]; [koupIconSize] is the size of the small placeholder a missing
 * picture would show (the image stand-in draws nothing either way).
 */
@Composable
fun OrderImage(
    imageUrl: String?,
    modifier: Modifier,
    contentDescription: String?,
    koupIconSize: DpSize,
    contentScale: ContentScale,
) {
    RemoteImage(AsyncImageData(Uri.parse(imageUrl.orEmpty()), contentDescription), modifier, contentScale)
}

/** The styles a block of HTML text takes where it is to stand out: its links' and bold runs' colour. */
class ProminentMarkdownStyles(val emphasisColor: Color) {
    companion object {
        val default = ProminentMarkdownStyles(AppColors.link)
    }
}

/** The [ProminentMarkdownStyles] that [TextHtml] below it uses. */
val LocalProminentMarkdownStyles = staticCompositionLocalOf { ProminentMarkdownStyles.default }

/** HTML text shown as plain text in [textStyle] (tags dropped, entities decoded). */
@Composable
fun TextHtml(html: String, modifier: Modifier, textStyle: TextStyle) {
    Text(text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim(), modifier = modifier, style = textStyle)
}

/**
 * The café search inside a scaffold's [innerPadding]: a back bar that hands on to [callback], the
 * "use my location" action that asks [locationRequest], then [CafeSearchContent] itself.
 */
@Composable
fun CafeSearchContent(
    viewState: CafeSearchViewState,
    innerPadding: PaddingValues,
    callback: CafeSearchCallback?,
    locationRequest: LocationPermissionRequest?,
) {
    Column(modifier = Modifier.padding(innerPadding)) {
        callback?.let { BackNavBar(text = stringResource(viewState.placeholderId), onBack = it) }
        locationRequest?.let {
            TextButton(onClick = it) { Text(text = stringResource(R.string.locator_use_my_location)) }
        }
        CafeSearchContent(viewState)
    }
}

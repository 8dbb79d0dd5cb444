/*
 * Draws the home screen's promotional banner as one clickable row with a gradient background and
 * an icon, followed by the body text and the link when HomeItem supplies them. The caller decides
 * whether bottom padding is added and what a tap does. Only the row has a click handler, so a tap
 * on the link text also goes to onClick.
 */
package com.telneto.bread.features.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.views.orderconfirmation.recovery.resourcePainter
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import com.telneto.bread.common.composables.layout.addWidthSpacer
import theme.BannerBottomPadding
import theme.BannerGradientEnd
import theme.BannerGradientStart
import theme.BannerLineHeight
import theme.BannerTextSize
import theme.DefaultFontFamily

/**
 * Promotional banner with an icon, optional text and an optional link.
 */
@Composable
fun HomeBanner(bannerState: HomeItem, onClick: () -> Unit, showBottomPadding: Boolean) {
    // The banner's text and link are drawn in white over its gradient.
    val contentColor = Color.White
    // Padding comes before background and clickable, so the optional bottom gap sits outside both
    // the gradient and the tap area. The row is at least 50dp tall and fills the width.
    Row(modifier = Modifier
        .then(if (showBottomPadding) Modifier.padding(bottom = BannerBottomPadding) else Modifier)
        .defaultMinSize(minHeight = 50.dp)
        .fillMaxWidth(1f)
        .background(Brush.horizontalGradient(listOf(BannerGradientStart, BannerGradientEnd)))
        .clickableWithInteraction(onClick = { onClick() })
        .withTestTag("home_screen_banner"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center) {

        // The title doubles as the icon's accessibility description, and a null iconRes is passed
        // on as 0.
        Image(painter = resourcePainter(bannerState.iconRes ?: 0),
            contentDescription = bannerState.title,
            modifier = Modifier.height(48.dp))

        addWidthSpacer()

        // The context is read once here and used to resolve both the body and the link.
        val context = LocalContext.current

        // A null body drops both the text and the addRaisedDot call that follows it, which leaves
        // the icon and the link.
        if (bannerState.body != null) {
            Text(text = coil.util.R(bannerState.body, context),
                modifier = Modifier.withTestTag("home_screen_banner_text"),
                color = contentColor,
                fontSize = BannerTextSize,
                fontWeight = FontWeight.f,
                fontFamily = DefaultFontFamily,
                lineHeight = BannerLineHeight
            )

            Spacers.addRaisedDot(contentColor.value.toLong(), currentComposer, 0)
        }

        // The link is drawn underlined in contentColor; the whole row takes the tap.
        if (bannerState.link != null) {
            // The link is shown only when it is present, and it sits after the body and its
            // trailing element.
            Text(text = coil.util.R(bannerState.link, context),
                modifier = Modifier.withTestTag("home_screen_banner_link"),
                color = contentColor,
                fontSize = 14.sp,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

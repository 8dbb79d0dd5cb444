/*
 * Renders a full-screen onboarding overlay from an OnboardingOverlay. Layers are stacked in a Box:
 * an optional background image, then a bottom-aligned column with stroke text, title, body, a
 * call-to-action button and a text link, and finally a close icon drawn on top. The window width,
 * measured in dp, chooses compact or wide paddings, sizes and text styles. The caller's three
 * callbacks run only on taps, and no state is held here. When the overlay has a body link,
 * BodyTextWithLink builds annotated text whose tap opens the link's URL.
 */
package com.telneto.bread.common.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonWithPadding
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.stripe.android.camera.framework.util.g_2
import theme.backgroundDefault
import theme.buttonBackground
import theme.buttonFontFamily
import theme.closeIconPadding
import theme.closeRowPadding
import theme.parse
import theme.primaryContent
import theme.strokeOutline
import theme.textDefault
import app.theme.TextStyles

/**
 * A null overlay composes nothing, so no callback can fire. Because Box children are drawn in
 * order, the close row comes last so that it paints over the image and the column.
 */
@Composable
fun BannerContent(
    overlay: OnboardingOverlay?,
    ctaAction: () -> Unit,
    textLinkAction: () -> Unit,
    dismissAction: () -> Unit
) {
    if(overlay == null) return
    val context = LocalContext.current
    // A '#' is prepended before parsing, so the stored hex value is expected without it. A missing
    // value falls back to backgroundDefault.
    val meshBackground = overlay.backgroundHexColor?.let { Color.parse("#$it") } ?: backgroundDefault
    Box(modifier = Modifier
        .fillMaxSize()
        .background(meshBackground)
    ) {
        // Windows up to 360dp wide get the compact layout
        val windowWidth = LocalWindowInfo.current.containerSize.width
        // containerSize is in pixels, so it goes through density first. For example, 1080px at
        // density 3.0 is 360dp and gives the compact layout, while 1440px at 3.0 is 480dp and
        // gives the wide one.
        val small = with(LocalDensity.current) { windowWidth.toDp() } <= 360.dp

        //If there is an image, include it in layout
        overlay.backgroundImage?.let { image ->
            if (overlay.useFullScreenBackground) {
                // Image fills the whole screen
                renderImageOrFallback(image, Modifier.fillMaxSize(), ContentScale.Crop)
            } else {
                // Without the full-screen flag, the image keeps its aspect ratio and is pinned to
                // the top. The column drawn above it can overlap it.
                renderImageOrFallback(
                    image,
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.TopCenter),
                    ContentScale.Fit
                )
            }
        }

        //Regardless of image
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(horizontal = if (small) 0.dp else 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted spacer takes all leftover height, so the text and buttons sit at the
            // bottom, just above the navigation bar inset.
            Spacer(modifier = Modifier.weight(1f))

            // Render Stroke
            overlay.strokeText?.let { stroke ->
                k_2.y(
                    Modifier
                        .padding(top = if (small) 30.dp else 10.dp)
                        .height(if (small) 30.dp else 40.dp),
                    stroke,
                    if (small) 20.sp else 39.sp,
                    primaryContent,
                    strokeOutline,
                    3.5.dp,
                    R.font.telneto_bravo
                )
            }

            // The title color falls back to textDefault when no hex value is given.
            // LineBreak.Heading is applied only to the wide style.
            val titleTextColor = overlay.titleHexColor?.let { Color.parse("#$it") } ?: textDefault
            Text(
                text = k_2.R(overlay.title, context),
                modifier = Modifier.padding(top = 10.dp),
                color = titleTextColor,
                textAlign = TextAlign.Center,
                style = if (small) TextStyles.titleSmall else TextStyles.titleLarge.copy(lineBreak = LineBreak.Heading)
            )

            // bodyTextColor is used for the plain body text and for the link text at the bottom of
            // the column.
            val bodyTextColor = overlay.bodyHexColor?.let { Color.parse("#$it") } ?: textDefault
            // Copying into a local val lets the null check below smart-cast it to non-null.
            val bodyTextLink = overlay.bodyTextLink
            if (bodyTextLink != null) {
                // On this path, the compact and wide paddings and styles below are skipped.
                // BodyTextWithLink uses its own fixed padding and bodyLarge.
                BodyTextWithLink(k_2.R(overlay.body, context), bodyTextLink)
            } else {
                // The compact layout uses 4dp/10dp vertical padding, while the wide layout uses
                // 8dp/38dp.
                Text(
                    text = k_2.R(overlay.body, context),
                    modifier = if (small) {
                        Modifier.padding(top = 4.dp, bottom = 10.dp)
                    } else {
                        Modifier.padding(top = 8.dp, bottom = 38.dp)
                    },
                    color = bodyTextColor,
                    textAlign = TextAlign.Center,
                    style = if (small) TextStyles.bodySmall else TextStyles.bodyLarge
                )
            }

            // CTA
            ButtonWithPadding(
                modifier = (if (small) Modifier.padding(horizontal = 24.dp) else Modifier).fillMaxWidth(),
                text = k_2.R(overlay.ctaText, context),
                fontFamily = buttonFontFamily,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = buttonBackground,
                    contentColor = primaryContent
                ),
                onClick = ctaAction,
                isLoading = false
            )

            // Here padding comes before clickable, so the padding lies outside the tap target and
            // only the text itself responds.
            Text(
                text = k_2.R(overlay.linkButtonText, context),
                modifier = (if (small) {
                    Modifier.padding(top = 4.dp, bottom = 20.dp)
                } else {
                    Modifier.padding(top = 16.dp, bottom = 24.dp)
                }).clickable { textLinkAction() },
                textAlign = TextAlign.Center,
                style = TextStyles.linkLarge.copy(color = bodyTextColor)
            )
        }

        // Dismiss X
        Row(
            modifier = Modifier
                .padding(closeRowPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        )
        {
            // Here clickable is the outermost modifier, so the icon padding and the status bar
            // inset are all part of the tap area.
            Image(painter = painterResource(R.drawable.close_x_grey_background),
                contentDescription = g_2.R(currentComposer, R.string.close),
                modifier = Modifier
                    .clickable {
                        // Dismiss Screen
                        dismissAction()
                    }
                    .padding(top = closeIconPadding, end = closeIconPadding)
                    .size(30.dp)
                    .statusBarsPadding()
            )
        }
    }
}

/**
 * The first occurrence of the link text inside the body is bold-weighted and tagged with a "URL"
 * annotation. The whole Text is clickable, not just the span, so a tap anywhere opens that URL.
 * Example: for the body "Read our terms here" with link "terms", the pieces are "Read our ",
 * "terms" and " here".
 */
@Composable
fun BodyTextWithLink(text: String, bodyTextLink: BodyTextLink) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val linkText = k_2.R(bodyTextLink.substring, context)
    // indexOf returns -1 when the link text is absent, which selects the plain-text branch.
    val linkStart = text.indexOf(linkText)

    // The link part carries its URL as a "URL" annotation
    val annotatedText = buildAnnotatedString {
        if (linkStart >= 0) {
            val prefix = text.substring(0, linkStart)
            append(prefix)
            // The annotation covers only text appended until pop(), which is the link text.
            pushStringAnnotation("URL", bodyTextLink.url)
            withStyle(SpanStyle(fontWeight = TextStyles.bodyLink.fontWeight)) {
                append(linkText)
            }
            pop()
            // The suffix starts right after the link text. In the example, 9 + 5 = 14 yields "
            // here".
            val suffix = text.substring(linkStart + linkText.length)
            append(suffix)
        } else {
            append(text)
        }
    }
    Text(
        text = annotatedText,
        modifier = Modifier
            .padding(top = 28.dp, bottom = 48.dp)
            .clickable {
                // An annotation exists only if the link text was found, so a tap on plain body
                // text does nothing.
                annotatedText.getStringAnnotations("URL", 0, annotatedText.length)
                    .firstOrNull()
                    ?.let { uriHandler.openUri(it.item) }
            },
        color = textDefault,
        textAlign = TextAlign.Center,
        style = TextStyles.bodyLarge
    )
}

/*
 * Builds the onboarding screen: a remote background image cropped to fill the available box, with
 * a column on top holding a close button and a scrollable content area. BoxWithConstraints
 * measures the available height, and one compact-or-tall flag then decides three things: which
 * background image is used, how the two sections share the height, and how the content is arranged
 * vertically. All text comes from the optional onboarding data and falls back to empty text when
 * that data is null. The three callbacks go to the close button, the primary button and the
 * secondary links.
 */
package app.onboarding

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ActionButton
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.addHeightSpacerD
import com.telneto.bread.common.composables.layout.addHeightSpacerG
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.models.home.AppOnboardingData
import theme.AppColors
import app.ui.typography.AppDimens
import theme.AppFonts
import app.ui.typography.AppTypography

@Composable
fun OnboardingScreen(
    showGuestCta: Boolean,
    onboardingData: AppOnboardingData?,
    onCloseClick: () -> Unit,
    onJoinClick: () -> Unit,
    onSignInClick: () -> Unit
) = BoxWithConstraints {
    // maxHeight is the height constraint handed to BoxWithConstraints. For example, a 760 dp
    // height counts as small when the guest button is shown (below 780) but as tall when it is
    // hidden (not below 750).
    val screenHeight = maxHeight
    // The guest button needs extra room, so the compact layout kicks in earlier
    val isScreenSmall = screenHeight < if (showGuestCta) 780.dp else 750.dp

    // Picks the image that matches the layout. If onboardingData or that image is null, it falls
    // back to an AsyncImageData built from Uri.EMPTY, so RemoteImage always receives a non-null
    // value.
    val backgroundImageData = (
            if (isScreenSmall) {
                onboardingData?.smallBackgroundImage
            } else {
                onboardingData?.largeBackgroundImage
            }
    ) ?: AsyncImageData(Uri.EMPTY, "")

    // The image is composed before the column, so the column is drawn on top of it.
    // matchParentSize sizes it to the box without taking part in the box's own measurement.
    RemoteImage(
        data = backgroundImageData,
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.Crop
    )

    // systemBarsPadding keeps the close button and content clear of the status and navigation bars
    // while the background still extends beneath them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In the tall layout this header takes 0.38 of the height against the content's 0.62,
        // which pushes the content down. In the compact layout it only wraps the close button, and
        // the content column below takes all remaining space with weight 1.
        Column(
            modifier = (if (isScreenSmall) Modifier else Modifier.weight(0.38f, fill = true)).fillMaxWidth()
        ) {
            // remember keyed on onCloseClick keeps the same click lambda across recompositions
            // until a different callback is passed in.
            Image(
                painter = painterResource(R.drawable.close_x_grey_background),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .withTestTag("close_button")
                    .align(Alignment.End)
                    .clickableWithInteraction(onClick = remember(onCloseClick) { { onCloseClick() } })
                    .padding(top = 20.dp, end = 20.dp)
            )
        }

        // The weight is applied before padding and verticalScroll, so the scroll viewport is
        // bounded by the weighted height and content that is too tall scrolls instead of being cut
        // off. Content is centered in the compact layout and top-aligned in the tall one.
        Column(
            modifier = Modifier
                .weight(if (isScreenSmall) 1f else 0.62f, fill = true)
                .padding(horizontal = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = if (isScreenSmall) Arrangement.Center else Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(R.drawable.cyrerix_wordmark_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(125.dp, 32.dp)
                    .align(Alignment.Start)
            )

            // Turning off includeFontPadding removes the platform's extra padding above and below
            // the glyphs, so vertical spacing comes only from the spacers.
            val noFontPaddingStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))

            Text(
                text = onboardingData?.title ?: "",
                modifier = Modifier.withTestTag("onboarding_title"),
                style = AppTypography.onboardingTitle
                    .copy(color = Color.DarkGray)
                    .merge(noFontPaddingStyle)
            )

            addHeightSpacerG()

            // Proportional alignment with Trim.Both removes the extra line-height space above the
            // first line and below the last line of each text block.
            val lineHeightTextStyle = TextStyle(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.Both
                )
            )

            // Each entry draws a header, a body and a spacer. Test tags carry the index (for
            // example onboarding_content_header0 and onboarding_content_body0) so tests can
            // address each entry. Nothing is drawn if the data or its displayContent list is null.
            onboardingData?.displayContent?.forEachIndexed { index, content ->
                Text(
                    text = content.header,
                    modifier = Modifier.withTestTag("onboarding_content_header$index"),
                    style = AppTypography.onboardingContentHeader
                        .copy(color = Color.DarkGray, letterSpacing = 0.5.sp)
                        .merge(noFontPaddingStyle)
                        .merge(lineHeightTextStyle)
                )
                Text(
                    text = content.body,
                    modifier = Modifier.withTestTag("onboarding_content_body$index"),
                    style = AppTypography.onboardingContentBody
                        .copy(color = Color.DarkGray)
                        .merge(noFontPaddingStyle)
                        .merge(lineHeightTextStyle)
                )
                addHeightSpacerG()
            }

            addHeightSpacerD()

            // The primary button calls onJoinClick, and its label is empty when no onboarding data
            // is available.
            ActionButton(
                modifier = Modifier
                    .withTestTag("join_for_free_button")
                    .fillMaxWidth(),
                text = onboardingData?.primaryCtaText ?: "",
                font = AppFonts.buttonFont,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppColors.primaryButtonBackground,
                    contentColor = AppColors.primaryButtonContent
                ),
                onClick = onJoinClick,
                loading = false
            )

            // Passes the secondary text from the data, the literal "Sign In" and onSignInClick as
            // positional arguments.
            ClickableAnnotatedText(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = AppDimens.secondaryCtaTopPadding),
                onboardingData?.secondaryCtaText,
                "Sign In",
                onSignInClick
            )

            // The guest link is composed only when showGuestCta is true, the same flag that raises
            // the small-screen threshold to 780 dp. It reuses onCloseClick, so continuing as a
            // guest and closing the screen go through one callback.
            if (showGuestCta) {
                ClickableAnnotatedText(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = AppDimens.guestCtaTopPadding, bottom = AppDimens.guestCtaBottomPadding),
                    onboardingData?.continueGuestCtaText,
                    "Continue as Guest",
                    onCloseClick
                )
            }
        }
    }
}

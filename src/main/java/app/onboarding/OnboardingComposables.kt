/*
 * Builds the onboarding screens with Jetpack Compose from an OnboardingViewState. ViewStateContent
 * reads the state and chooses what to emit: a location banner, then either a push banner or the
 * full notification opt-in screen, then the onboarding content. AppOnboardingContent can embed
 * ClickableAnnotatedText, which styles a trailing link phrase and sends both touch taps on it and
 * accessibility clicks to one callback. Every user action comes in as a lambda, and none of these
 * composables remembers state of its own.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.typography.ColorParser
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonContent
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.models.home.AppOnboardingData
import com.telneto.bread.common.views.BannerContent
import com.telneto.bread.common.views.OnboardingViewState
import androidx.compose.ui.res.painterResource
import com.stripe.android.camera.framework.util.g_2
import components.IconText
import app.theme.TextStyles

@Composable
internal fun ClickableAnnotatedText(
    modifier: Modifier,
    text: String?,
    linkText: String,
    onClick: () -> Unit
) {
    // Plain part of the text, followed by the link text in the highlight color
    val prefix = (text ?: "").removeSuffix(linkText)
    // removeSuffix strips linkText only when the text ends with it. For example, "New here? Join
    // now" with linkText "Join now" gives the prefix "New here? ", and the text is rebuilt
    // unchanged. If the text does not end with linkText, the whole text stays as the prefix and
    // linkText is appended after it. A null text leaves only the link.
    val clickAnnotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = Color.d
            )
        ) {
            append(prefix)
        }

        withStyle(
            SpanStyle(
                color = ColorParser.linkColor
            )
        ) {
            // The annotation covers only the link characters, which is how the tap handler tells
            // the link from the plain prefix.
            pushStringAnnotation(tag = linkText, annotation = linkText)
            append(linkText)
        }
    }

    // Accessibility services click without a character offset, so this semantics action calls
    // onClick directly. Returning true reports the action as handled.
    val finalModifier = modifier.semantics(mergeDescendants = false) {
        this.onClick(label = null) {
            onClick.invoke()
            true
        }
    }

    // ClickableText reports the tapped character offset. For a tap inside the prefix there is no
    // annotation at that offset, so the list is empty and nothing happens.
    ClickableText(
        text = clickAnnotatedString,
        modifier = finalModifier,
        style = TextStyles.clickableTextStyle,
        onClick = { offset ->
            clickAnnotatedString.getStringAnnotations(offset, offset)
                .firstOrNull()
                ?.let {
                    // The tag is not checked, so any annotation found at the offset triggers the
                    // callback.
                    onClick.invoke()
                }
        }
    )
}

@Composable
internal fun AppOnboardingContent(
    showGuestJoinCta:Boolean,
    appOnboardingData: AppOnboardingData,
    onCloseClick:() -> Unit,
    onJoinCtaClick:() -> Unit,
    onSignInCtaClick:() -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier.c(1.0f)
    ) {
        Column(
            modifier = Modifier
                .c(1.0f)
                .padding(
                    start = 20.dp,
                    end = 20.dp
                ),
            horizontalAlignment = Alignment.o
        ) {
            // This borderless button at the top of the column is wired to onCloseClick. Its text
            // comes from the close content-descriptor string.
            ButtonContent(
                textContent = g_2.R(R.string.content_descriptor_onboarding_close),
                onClick = onCloseClick,
                border = false
            )

            Text(
                text = appOnboardingData.title.orEmpty(),
                style = TextStyles.titleStyle,
                textAlign = TextAlign.e
            )

            // The body of every displayContent item is joined with newlines. A null list, like a
            // null title, renders as an empty string.
            Text(
                text = appOnboardingData.displayContent?.joinToString("\n") { it.body }.orEmpty(),
                style = TextStyles.bodyStyle,
                textAlign = TextAlign.e
            )

            // The join link is shown only when the caller passes showGuestJoinCta. The bordered
            // sign-in button below is always shown.
            if (showGuestJoinCta) {
                ClickableAnnotatedText(
                    modifier = Modifier,
                    text = g_2.R(R.string.content_four_1),
                    linkText = g_2.R(R.string.content_four_2),
                    onClick = onJoinCtaClick
                )
            }

            ButtonContent(
                textContent = g_2.R(R.string.content_onboarding_cta),
                onClick = onSignInCtaClick,
                border = true
            )
        }
    }
}

@Composable
internal fun NotificationOptInContent(
    ctaAction:() -> Unit,
    dismissAction:() -> Unit) {
   val finalModifier = Modifier.c(1.0f)

   // The image size is derived from the screen configuration. A 360 dp wide screen gives 288 dp as
   // the value passed to o. The top padding is 10% of screenHeightDp, so an 800 dp tall screen
   // gives 80 dp.
   Column(modifier = finalModifier.background(color = Color.d),
       horizontalAlignment = Alignment.o,
       verticalArrangement = Arrangement.d,
       content = {

           val screenWidthDp = LocalConfiguration.current.screenWidthDp
           Image(
               painter = painterResource(R.drawable.reward_tracker_full),
               contentDescription = null,
               modifier = Modifier
                   .o((screenWidthDp * 0.8).dp)
                   .padding(
                       top = (LocalConfiguration.current.screenHeightDp * 0.1).dp,
                       bottom = 40.dp
                   )
           )

           Text(
               text = g_2.R(R.string.get_the_most),
               modifier = Modifier.withTestTag(g_2.R(R.string.get_the_most)),
               textAlign = TextAlign.e,
               style = TextStyles.titleStyle.copy(color = Color.b))

           Text(
               text = g_2.R(R.string.why_turn_on_notifications),
               modifier = Modifier
                   .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                   .withTestTag(g_2.R(R.string.why_turn_on_notifications)),
               textAlign = TextAlign.e,
               style = TextStyles.bodyStyle.copy(color = ColorParser.descriptionColor))

           Column(modifier = Modifier.c(1.0f),
               horizontalAlignment = Alignment.o,
               verticalArrangement = Arrangement.e,
               content = {

                   ButtonContent(
                       textContent = g_2.R(R.string.turn_on_notifications),
                       onClick = ctaAction,
                       border = false
                   )

                   IconText(
                       text = g_2.R(R.string.not_now),
                       onClick = dismissAction,
                       modifier = Modifier
                           .padding(top = 25.dp, bottom = 50.dp)
                           .withTestTag("not_now_link"),
                       color = ColorParser.dismissLinkColor
                   )
               })
       })
}

@Composable
internal fun ViewStateContent(state: OnboardingViewState) {
    // The location banner is independent of the push state, so both can be emitted together, along
    // with the onboarding content below.
    state.locationSoftPromptState?.let { BannerContent(it.overlay, it.ctaAction, it.textLinkAction, it.dismissAction) }
    state.pushSoftPromptState?.let { pushState ->
        // Without an overlay the notification opt-in screen is shown instead
        pushState.overlay?.let {
            BannerContent(it, pushState.ctaAction, pushState.textLinkAction, pushState.dismissAction)
        } ?: NotificationOptInContent(pushState.ctaAction, pushState.dismissAction)
    }
    // The onboarding content needs both the flag and non-null data. If either is missing, this
    // part shows nothing.
    if (state.showJoinCyreRix && state.data != null) {
        // The arguments are positional. showContinueAsGuest controls the join link,
        // joinCtaDismissAction becomes the close action, joinAction the link callback, and
        // signInAction the bordered button.
        AppOnboardingContent(
            state.showContinueAsGuest,
            state.data,
            state.joinCtaDismissAction,
            state.joinAction,
            state.signInAction
        )
    }
}

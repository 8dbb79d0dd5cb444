/*
 * Composes the two-factor-auth learn-more screen as one vertically scrolling column. It holds a
 * title, a why-it-matters section, a how-it-works section, an optional-feature note and a centred
 * pair of action buttons. All text comes from string resources resolved during composition. The
 * caller supplies the scroll state and both click handlers. The enable button's handler is built
 * by r0_2 from onEnableClick with backHandler, context and steps, while the not-now button calls
 * onNotNowClick directly.
 */
package otp.learnmore

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.r0_2
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.TextButton
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonContent
import com.telneto.bread.common.composables.layout.addWidthSpacerG
import com.telneto.bread.common.composables.layout.addWidthSpacerL
import textstyle.TextAlignment
import texts.BodyText
import texts.SectionHeaderText
import texts.TitleText
import theme.AppColors
import app.ui.typography.AppDimens

/**
 * backHandler, context and steps are used only to build the enable button's click handler.
 */
@Composable
fun TwoFactorAuthLearnMoreContent(
    scrollState: ScrollState,
    onNotNowClick: () -> Unit,
    onEnableClick: () -> Unit,
    backHandler: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    steps: MutableList<Int>,
): Unit {
    // Resolved once before the layout and used as the body text of the why-it-matters section.
    val whyIsAccessDescription = stringResource(R.string.two_factor_authentication_why_important_description)
    /*
     Main content of activity
     */
    Column(
        /*
         Body section must scrollable
         */
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(
                start = AppDimens.screenPadding, top = 0.dp, end = AppDimens.screenPadding, bottom = AppDimens.screenPadding
            )) {
        /*
         Title
         */
        TitleText(
            stringResource(R.string.two_factor_auth_learn_more_title),
            0L
        )

        // An L spacer comes before each section header and the optional note, and a G spacer after
        // each header and around the buttons.
        addWidthSpacerL()

        /*
         Why is access description
         */
        SectionHeaderText(stringResource(R.string.why_is_this_important))

        addWidthSpacerG()
        BodyText(
            description = whyIsAccessDescription,
            textAlign = TextAlignment.bodyAlignment,
            color = AppColors.bodyText,
            fontSize = AppDimens.bodyTextSize
        )
        addWidthSpacerL()

        /*
         How it works
         */
        SectionHeaderText(stringResource(R.string.how_it_works))

        addWidthSpacerG()

        // The sign-in steps are rendered from a single string resource as one BodyText; the steps
        // parameter is not read here, only passed on to r0_2.
        BodyText(
            description = stringResource(R.string.two_factor_auth_sign_in_steps),
            textAlign = TextAlignment.bodyAlignment,
            color = AppColors.bodyText,
            fontSize = AppDimens.bodyTextSize
        )
        /*
         Weighted spacer pushes the rest to the bottom
         */
        Spacer(modifier = Modifier.weight(1f))
        /*
         Optional note
         */
        addWidthSpacerL()

        // This note uses the same alignment, colour and font size as the two section bodies above.
        BodyText(
            description = stringResource(R.string.two_step_verification_optional),
            textAlign = TextAlignment.bodyAlignment,
            color = AppColors.bodyText,
            fontSize = AppDimens.bodyTextSize
        )
        /*
         Enable and not now ctas
         */
        Column(modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // This sits inside a full-width column with centred horizontal alignment, so both
            // buttons are centred while the outer column keeps its default start alignment.
            addWidthSpacerG()
            /*
            On enable click
             */
            ButtonContent(
                text = stringResource(R.string.enable_two_step_verification),
                onClick = r0_2(12, onEnableClick, backHandler, context, steps))

            addWidthSpacerG()
            /*
            On not now click
             */
            TextButton(stringResource(R.string.not_now), 0L, onNotNowClick, null)
        }
    }
}

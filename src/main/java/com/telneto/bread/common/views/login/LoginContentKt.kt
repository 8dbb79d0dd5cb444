/*
 * Builds the login drawer as one centred column: a logo, then a heading, an optional email
 * caption, a primary button, an "or" divider, an alternate headline and a secondary button. Every
 * string resource and automation id comes from LoginSession.loginType. LoginSession.userId and
 * userEmail only decide which heading shows and whether the caption appears. Both buttons lead to
 * the same onEmailButtonPressed lambda, each wrapped by CallbackInvoker with its own kind.
 * LoginScreen places LoginContent in a full-width column and passes its ActionCallback in as that
 * lambda.
 */
package com.telneto.bread.common.views.login

import callbacks.ActionCallback
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.views.LoginSession
import textviews.TypefaceText
import theme.AppColors
import theme.AppFonts
import app.theme.TextStyles as AppTextStyles
import typography.TitleText
import app.orderui.ComposeUtils
import app.ui.text.CallbackInvoker

@Composable
fun LoginContent(onEmailButtonPressed: () -> Unit) {
    // The login type is read once here. Its title, button text, alternate headline, inverted text
    // and both automation ids all feed the layout below.
    val loginRegistration = LoginSession.loginType
    val loginButtonIdentifier = loginRegistration.automationId
    Column(
        modifier = Modifier.padding(32.dp).withTestTag("drawer"),
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.cyrerix_signup_logo),
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 16.dp),
            contentDescription = stringResource(id = R.string.label)
        )
        // With no user id the heading is the login type's title at 28sp. Once an id exists, that
        // id itself is shown in bold at 18sp instead, so exactly one heading appears.
        if (LoginSession.userId == null) {
            TitleText(
                text = stringResource(id = loginRegistration.titleText),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 20.dp),
                fontSize = 28.sp,
                color = AppColors.textPrimary,
                fontWeight = FontWeight.SemiBold
            )
        } else {
            TypefaceText(
                text = LoginSession.userId!!,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 20.dp),
                fontSize = 18.sp,
                color = AppColors.textPrimary,
                typeface = Typeface.DEFAULT_BOLD
            )
        }
        // The caption is composed only when an email is present; a null email leaves no gap in the
        // column.
        LoginSession.userEmail?.let {
            ComposeUtils.CaptionText(
                text = it,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 20.dp),
                textAlign = TextAlign.Center,
                color = Color.DarkGray,
                style = AppTextStyles.caption
            )
        }
        // The primary button is tagged with the login type's automation id, so UI tests find it by
        // that id. It passes onEmailButtonPressed through CallbackInvoker with kind 26, while the
        // secondary button below uses kind 27.
        ButtonComposables.PrimaryButton(
            modifier = Modifier.withTestTag(loginButtonIdentifier),
            text = stringResource(id = loginRegistration.buttonText),
            onClick = { CallbackInvoker(26, onEmailButtonPressed)() }
        )
        VerticalSpacer()
        // The "or" label sits between two calls that each get weight 1f. The row's leftover width
        // is split evenly on both sides, keeping the label centred.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            com.adobe.marketing.mobile.internal.util.g_2.l(Modifier.weight(1f))
            Text(
                text = "or",
                modifier = Modifier.padding(horizontal = 10.dp),
                color = AppColors.textSecondary
            )
            com.adobe.marketing.mobile.internal.util.g_2.l(Modifier.weight(1f))
        }
        VerticalSpacer(20.dp)
        // The alternate headline is centred with slightly tightened letter spacing and a 23sp line
        // height. It introduces the secondary button directly beneath it.
        Text(
            text = stringResource(id = loginRegistration.altHeadline),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppColors.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.primary,
            letterSpacing = (-0.2).sp,
            lineHeight = 23.sp
        )
        // Shows the opposite action's text and automation id; fires the same callback once kind 27 has
        // marked the opposite action (LoginSession.loggedIn), which the screen behind then opens.
        ButtonComposables.SecondaryButton(
            onClick = { CallbackInvoker(27, onEmailButtonPressed)() },
            text = stringResource(id = loginRegistration.invertSignInSignUpText),
            color = AppColors.accent,
            automationId = loginRegistration.invertAutomationId
        )
    }
}

/**
 * ActionCallback is adapted to a plain lambda by invoking it. Each press inside LoginContent
 * therefore reaches the caller's callback unchanged.
 */
@Composable
fun LoginScreen(onEmailButtonPressed: ActionCallback) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        LoginContent { onEmailButtonPressed() }
    }
}

/*
 * Builds the SMS opt-in step of sign-up: a row with a title, a description and a toggle bound to
 * the state's opt-in flag, above a disclaimer drawn into a platform TextView through setMarkdown.
 * Toggle changes are only passed out through the callback, and this code keeps no opt-in state of
 * its own.
 */
package com.telneto.bread.account.views

import android.widget.TextView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.d2_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.viewinterop.AndroidView

import com.telneto.bread.R
import com.telneto.bread.account.models.accountLogin.AccountLoginUiState

import components.SmsOptInToggle

import ri.o_2

import si.p_2

import theme.AppColors
import app.ui.typography.AppDimens

import app.ui.typography.AppTypography

/**
 * Wraps a platform TextView in Compose: the factory creates the view once with extra line spacing,
 * and update hands that view and the current text to setMarkdown again on recomposition.
 */
@Composable
fun SignUpSmsOptInDisclaimer(
    modifier: Modifier,
    text: String
) {
    val context = LocalContext.current
    // Text renderer set up with its two plugins; built again on every composition
    val builder = d2_2(context)
    val plugins = builder.c as ArrayList<Any>
    plugins.add(p_2())
    plugins.add(o_2())
    val markwon = builder.a()
    // Treats 7 as pixels and converts it to dp for the current density, so at density 2 it becomes
    // 3.5. The factory then uses that number as extra spacing with multiplier 1.
    val lineSpacing = with(LocalDensity.current) { 7.toDp() }
    AndroidView(
        modifier = modifier,
        factory = { ctx -> TextView(ctx).apply { setLineSpacing(lineSpacing.value, 1f) } },
        update = { markwon.setMarkdown(it, text) }
    )
}

/**
 * Previews use a default state and a callback that ignores changes.
 */
@PreviewLightDark
@Composable
fun SignUpSetSMSOptInContent(
    uiState: AccountLoginUiState = remember { AccountLoginUiState() },
    onSmsOptInChange: (Boolean) -> Unit = {}
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.75 and 0.15 sum to 0.9, so the text column gets about 83% of the row
            // width and the toggle about 17%.
            Column(
                modifier = Modifier
                    .weight(0.75f)
                    .padding(end = AppDimens.ContentEndPadding)
            ) {
                Text(
                    text = stringResource(R.string.omni_signup_sms_opt_in_title),
                    style = AppTypography.Headline1,
                )

                Text(
                    text = stringResource(R.string.omni_signup_sms_opt_in_description),
                    color = AppColors.Black64,
                    style = AppTypography.Body2
                )
            }
            SmsOptInToggle(
                modifier = Modifier.weight(0.15f),
                state = uiState.isSmsOptIn,
                onSmsOptInChange = onSmsOptInChange
            )
        }
        SignUpSmsOptInDisclaimer(
            modifier = Modifier.padding(top = AppDimens.DisclaimerTopPadding),
            text = uiState.termsDisclaimerText
        )
    }
}

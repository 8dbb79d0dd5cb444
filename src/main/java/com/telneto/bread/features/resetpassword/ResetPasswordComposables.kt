/*
 * Draws the reset-password screen in Compose, with no state of its own. ResetPasswordNavbar puts a
 * back arrow above ResetPasswordContent inside a ContentBox. ResetPasswordContent reads everything
 * from one ResetPasswordState: the header string id, a form slot the caller fills, the submit and
 * guest callbacks, the flag that enables the update button and optional footer link text. A new
 * state object is the only way to change what the screen shows.
 */
package com.telneto.bread.features.resetpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ContentBox
import com.telneto.bread.common.composables.layout.TitleSpacer as HeaderSpacer
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.composables.layout.SectionSpacer
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordState
import app.ui.text.StyledText
import app.ui.text.TextAlignment
import com.telneto.bread.common.composables.layout.TextLinkButton
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography

/**
 * The sample state is used only by the preview. Its form slot draws nothing and the guest link is
 * hidden, so the preview shows just the header, button and footer.
 */
private val previewState = ResetPasswordState(
    formContent = {},
    isFormValid = true,
    onSubmitClick = {},
    onContinueAsGuestClick = {},
    headerText = R.string.enter_new_password,
    showContinueAsGuest = false,
    customerCareLinkText = StringResource("")
)

@Preview(showBackground = true)
@Composable
private fun ResetPasswordContentPreview() {
    ResetPasswordContent(
        state = previewState
    )
}

@Composable
fun ResetPasswordContent(state: ResetPasswordState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .imePadding()
            .padding(horizontal = AppDimens.screenHorizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = state.headerText),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.headerFont
        )
        HeaderSpacer()
        // The caller's form draws its fields between the header spacer and the button. Nothing is
        // passed in here, so the form must carry its own values and report them through the state.
        state.formContent()
        // loading is fixed at false, so this button never shows progress. Only isFormValid decides
        // whether a tap reaches onSubmitClick.
        PrimaryButton(
            text = stringResource(id = R.string.update_password),
            onClick = state.onSubmitClick,
            loading = false,
            enabled = state.isFormValid
        )
        // Pushes the links below to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null customerCareLinkText skips the footer text, but the SectionSpacer below is
            // still drawn.
            state.customerCareLinkText?.let { customerCareLinkText ->
                StyledText(
                    text = k_2.R(customerCareLinkText, LocalContext.current),
                    textAlignment = TextAlignment.CENTER
                )
            }
            SectionSpacer()
            // When showContinueAsGuest is false, the footer column holds only the optional text
            // and the spacer.
            if (state.showContinueAsGuest) {
                TextLinkButton(
                    text = stringResource(id = R.string.continue_as_guest),
                    onClick = state.onContinueAsGuestClick,
                    textOnly = true
                )
            }
        }
    }
}

@Composable
fun ResetPasswordNavbar(state: ResetPasswordState, onBack: () -> Unit) {
    ContentBox(
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // onBack runs directly on tap; the activity passes its back-press dispatcher here.
                IconButton(onClick = onBack) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                // The parent column fills the screen, which gives the content a bounded height, so
                // its weighted spacer can take the leftover space and push the footer down.
                ResetPasswordContent(state = state)
            }
        }
    )
}

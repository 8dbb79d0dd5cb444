/*
 * Lays out the phone confirmation step of two-factor setup inside a caller's Column: a title bar
 * showing step 1 of 2, a heading and description, a phone text field, a confirm button pinned to
 * the bottom and a disclaimer. It holds no state of its own. The number and placeholder come in as
 * arguments, and every edit or confirm goes to the caller's callbacks, which must update
 * phoneNumber for the field to change.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.ItemSpacer
import com.telneto.bread.common.composables.layout.SectionSpacer
import com.telneto.bread.common.composables.layout.TitleNavBar
import orderui.ParagraphText
import orderui.ScreenTitle
import app.ui.text.StyledText
import app.textfield.InputType
import textfield.TypedTextField
import app.text.style.TextStyleDefaults
import theme.AppButtonStyles
import theme.AppColors
import app.ui.typography.AppDimens

@Composable
fun ColumnScope.ConfirmPhoneNumberContent(
    uiState: ConfirmPhoneNumberViewState,
    phoneNumber: String,
    placeholderResId: Int,
    keyboardController: SoftwareKeyboardController?,
    onPhoneNumberChanged: (String) -> Unit,
    onConfirm: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // Step numbers 1 and 2 fill the placeholders of the nav bar title string.
    TitleNavBar(
        title = stringResource(R.string.two_factor_auth_navbar_title, 1, 2),
        onBack = onNavigateBack
    )
    // Padding covers start, end and bottom only, so the content starts right under the nav bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape)
            .padding(start = AppDimens.screenPadding, end = AppDimens.screenPadding, bottom = AppDimens.screenPadding)
    ) {
        SectionSpacer()
        ScreenTitle(stringResource(R.string.confirm_phone_number_title), 0L)
        ItemSpacer()
        ParagraphText(
            text = stringResource(R.string.confirm_phone_number_description),
            textStyle = TextStyleDefaults.body,
            color = AppColors.bodyText,
            fontSize = AppDimens.bodyTextSize
        )
        SectionSpacer()
        // Pressing Done hides the keyboard first, if a controller was given, and then runs the
        // same confirm action as the button.
        TypedTextField(
            phoneNumber,
            stringResource(R.string.phone_number),
            stringResource(placeholderResId),
            onValueChange = { onPhoneNumberChanged(it) },
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                onConfirm()
            }),
            inputType = InputType.PHONE
        )

        // Takes all leftover height in the column, pushing the button and disclaimer to the bottom
        // of the screen.
        Spacer(modifier = Modifier.weight(1f))
        ButtonWithStyle(
            text = stringResource(R.string.confirm_phone_number_button_text),
            style = AppButtonStyles.primary,
            onClick = onConfirm
        )
        SectionSpacer()
        // Uses the view state's disclaimer text when present, otherwise the default
        // two_factor_auth_legal string.
        StyledText.render(text = uiState.disclaimerText?.getString() ?: stringResource(R.string.two_factor_auth_legal))
    }
}

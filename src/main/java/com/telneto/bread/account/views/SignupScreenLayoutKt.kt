/*
 * Builds the Compose sign-up screen from an AccountViewState: a close nav bar, a divider, then a
 * scrollable form. Each text field reads its text, error flag and supporting-text resource from
 * one field state in the view state. Edits and focus changes go back through that field state's
 * callbacks, so apart from the scroll position the screen keeps no state of its own. The birthday
 * row and the join button only forward taps to onBirthdayClick and onJoinNowClick.
 */
package com.telneto.bread.account.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.CloseNavBar
import com.telneto.bread.common.composables.layout.FormComponents
import com.telneto.bread.common.composables.layout.TelnetoLayout
import com.telneto.bread.common.extensions.onFocusChanged

import components.LinkedTextBlock
import formatting.PhoneNumberTransformation
import app.account3.AccountViewState
import theme.Dimens
import theme.AppColors as PaneraColors
import app.ui.typography.AppTypography as PaneraTypography

/**
 * Top-level screen: the nav bar and divider stay fixed above the form, and only SignupFields
 * scrolls.
 */
@Composable
fun SignupScreenLayout(state: AccountViewState) {
    TelnetoLayout {
        CloseNavBar(
            text = stringResource(R.string.join_my_telneto),
            onClose = state.onNavClose,
            theme = CafeColorStyle.White,
        )
        // The bottom padding sets the gap between the divider and the first form element.
        HorizontalDivider(
            modifier = Modifier.padding(bottom = Dimens.screenPadding),
            color = PaneraColors.dividerColor,
        )
        SignupFields(state)
    }
}

@Composable
fun SignupFields(
    state: AccountViewState
) {
    // Remembered so the scroll offset survives recomposition as field states change.
    val scrollState = rememberScrollState()
    // fillMaxSize gives the column the bounded height that verticalScroll needs, so the form
    // scrolls once it is taller than the screen.
    val scrollModifier = Modifier
        .padding(horizontal = Dimens.screenPadding)
        .fillMaxSize()
        .verticalScroll(scrollState)

    Column(
        modifier = scrollModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.omni_signup_main_top_title),
            modifier = Modifier
                .padding(horizontal = Dimens.titlePadding)
                .fillMaxWidth(),
            color = PaneraColors.titleColor,
            style = PaneraTypography.titleStyle,
        )

        // Brings the field states and callbacks of the view state into scope for the fields below.
        with(state) {
            val firstNameTextState = firstName
            FormComponents.TextInputField(
                value = firstNameTextState.text,
                onValueChange = firstNameTextState.onTextChange,
                modifier = Modifier
                    .padding(
                        top = Dimens.titlePadding,
                        bottom = Dimens.fieldSpacing
                    )
                    .fillMaxWidth()
                    .onFocusChanged(firstNameTextState.onFocusChange),
                hint = stringResource(R.string.signup_first_name_field),
                isError = firstNameTextState.hasError,
                supportText = firstNameTextState.supportingText?.let {
                    // supportingText is a string resource id; when it is null the field gets no
                    // support text.
                    stringResource(it)
                },
            )

            val lastNameTextState = lastName
            FormComponents.TextInputField(
                value = lastNameTextState.text,
                onValueChange = lastNameTextState.onTextChange,
                modifier = Modifier
                    .padding(bottom = Dimens.fieldSpacing)
                    .fillMaxWidth()
                    .onFocusChanged(lastNameTextState.onFocusChange),
                hint = stringResource(R.string.signup_last_name_field),
                isError = lastNameTextState.hasError,
                supportText = lastNameTextState.supportingText?.let {
                    stringResource(it)
                },
            )

            // Unlike the other fields, zip code always shows the fixed required message, and its
            // hasError alone marks an error.
            val zipCodeTextState = zipCode
            FormComponents.TextInputField(
                value = zipCodeTextState.text,
                onValueChange = zipCodeTextState.onTextChange,
                modifier = Modifier
                    .padding(bottom = Dimens.fieldSpacing)
                    .fillMaxWidth()
                    .onFocusChanged(zipCodeTextState.onFocusChange),
                hint = stringResource(R.string.signup_zipcode_field),
                isError = zipCodeTextState.hasError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                supportText = stringResource(R.string.signup_field_required),
            )

            // The EmailAddress content type lets the autofill service offer saved email addresses
            // for this field.
            val emailAddressTextState = emailAddress
            FormComponents.TextInputField(
                value = emailAddressTextState.text,
                onValueChange = emailAddressTextState.onTextChange,
                modifier = Modifier
                    .padding(bottom = Dimens.fieldSpacing)
                    .fillMaxWidth()
                    .semantics { contentType = ContentType.EmailAddress }
                    .onFocusChanged(emailAddressTextState.onFocusChange),
                hint = stringResource(R.string.signup_email_address_field),
                isError = emailAddressTextState.hasError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                supportText = emailAddressTextState.supportingText?.let {
                    stringResource(it)
                },
            )

            // The hint comes from the state's label and is omitted when label is null.
            // PhoneNumberTransformation formats only what is displayed, so onTextChange receives
            // the raw typed digits.
            val phoneNumberTextState = phoneNumber
            FormComponents.TextInputField(
                value = phoneNumberTextState.text,
                onValueChange = phoneNumberTextState.onTextChange,
                modifier = Modifier
                    .padding(bottom = Dimens.fieldSpacing)
                    .fillMaxWidth()
                    .onFocusChanged(phoneNumberTextState.onFocusChange),
                hint = phoneNumberTextState.label?.let {
                    stringResource(it)
                },
                isError = phoneNumberTextState.hasError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                supportText = phoneNumberTextState.supportingText?.let {
                    stringResource(it)
                },
                visualTransformation = PhoneNumberTransformation(),
            )

            // Sits between the form fields and the terms text, and passes taps up to the view
            // state.
            BirthdayField(onBirthdayClick = onBirthdayClick)

            // privacyAndTerms comes prebuilt from the view state, so its links are defined there.
            LinkedTextBlock(
                modifier = Modifier.padding(top = Dimens.sectionSpacing),
                text = privacyAndTerms,
            )

            // The button only reports the tap; validating and submitting are left to
            // onJoinNowClick.
            ButtonComposables.ButtonWithStyle(
                modifier = Modifier.padding(top = Dimens.buttonSpacing),
                text = stringResource(R.string.join_now),
                onClick = onJoinNowClick,
            )
        }
    }
}

/**
 * Draws a title above a row that pairs a read-only field with a cake icon; it holds no birthday
 * value itself.
 */
@Composable
fun BirthdayField(
    onBirthdayClick: () -> Unit,
) {
    Text(
        text = stringResource(R.string.omni_signup_main_birthday_title),
        modifier = Modifier
            .padding(bottom = Dimens.screenPadding),
        style = PaneraTypography.titleStyle,
    )
    // SpaceBetween pushes the field to the start and the icon to the end of the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(bottom = Dimens.rowSpacing),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field is not typed into; tapping it opens the birthday picker.
        FormComponents.TextInputField(
            value = "",
            onValueChange = { },
            modifier = Modifier.clickable(onClick = onBirthdayClick),
            hint = stringResource(R.string.omni_signup_main_birthday_label),
            isError = false,
            supportText = null,
        )
        // With no content description, accessibility services skip the icon.
        Image(
            painter = painterResource(R.drawable.ic_birthday_cake),
            contentDescription = null,
            modifier = Modifier
                .size(45.dp),
        )
    }
}

package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PaymentMethodUiData
import notice.NoticeText
import pricetext.AnnotatedPriceText
import retry.RetryHandler
import theme.AppColors
import theme.Dimens
import theme.Fonts
import app.theme.TextStyles

/** Text field that requests focus on start and widens by one character width per typed character. */
@Composable
fun AutoSizeTextField(
    modifier: Modifier,
    textState: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit = {},
    enabled: Boolean = true,
    textStyle: TextStyle,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    maxLength: Int?,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: CornerBasedShape = MaterialTheme.shapes.small.copy(
        bottomEnd = ZeroCornerSize,
        bottomStart = ZeroCornerSize
    ),
    colors: TextFieldColors
) {
    // Approximate width of one character for the current font size
    val charWidth = with(LocalDensity.current) { (textStyle.fontSize / 1.4f).toDp() }
    // Starts at one character's width and changes only on an accepted edit, so text already in
    // textState is not measured until the first edit.
    val fieldWidth = remember { mutableStateOf(charWidth) }
    val focusRequester = FocusRequester()
    val keyboardController = LocalSoftwareKeyboardController.current

    TextField(
        value = textState.value,
        onValueChange = { newValue ->
            if (maxLength == null || newValue.text.length <= maxLength) {
                // With 14sp text, charWidth is 14/1.4 = 10dp, so "123" gives 30dp. An empty value
                // still gets 10dp, so the field never collapses to zero width.
                fieldWidth.value = charWidth * newValue.text.length.coerceAtLeast(1)
                // textState is updated before the caller's callback, so the callback sees state
                // that already holds newValue. An edit longer than maxLength is dropped entirely
                // and the previous value stays.
                textState.value = newValue
                onValueChange(newValue)
            }
        },
        modifier = Modifier
            .width(fieldWidth.value)
            .focusRequester(focusRequester)
            .onFocusChanged {
                // This also fires for the programmatic focus requested below, so the keyboard
                // opens as soon as the field appears.
                if (it.isFocused) {
                    keyboardController?.show()
                }
            }
            .then(modifier),
        enabled = enabled,
        textStyle = textStyle,
        label = null,
        placeholder = null,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors
    )

    // Runs once when this enters composition, after the focusRequester modifier has been attached,
    // which requestFocus needs.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Composable
fun ErrorMessageWithRetry(
    snackbarHostState: SnackbarHostState,
    errorMessageRes: Int?,
    retryHandler: RetryHandler,
    showError: MutableState<Boolean>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // showSnackbar suspends until the snackbar is dismissed or times out. Only after that is
        // the flag cleared, so a later true value shows it again. If this leaves composition
        // first, the coroutine is cancelled and the flag stays true.
        if (showError.value) {
            // A null resource falls back to the generic retry message.
            val errorMessage = stringResource(id = errorMessageRes ?: R.string.generic_error_with_retry)
            LaunchedEffect(showError.value) {
                snackbarHostState.showSnackbar(message = errorMessage)
                showError.value = false
            }
        }

        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom)
                .align(Alignment.BottomCenter),
            snackbar = { snackbarData ->
                RetrySnackbar(
                    snackbarData = snackbarData,
                    retryHandler = retryHandler,
                    messageRes = errorMessageRes
                )
            }
        )
    }
}

@Composable
fun PaymentMethodRow(priceAndLastFour: AnnotatedString, paymentMethod: PaymentMethodUiData, onCreditCardTap: () -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .withTestTag("payment_card_method")
            .semantics(mergeDescendants = false) {
                // Any non-null notice replaces the label for screen readers, even when showNotice
                // is false.
                contentDescription = paymentMethod.notice ?: context.getString(R.string.payment_label)
            }
            .fillMaxWidth()
            .clickableWithInteraction(onClick = remember(onCreditCardTap) { { onCreditCardTap() } })
            .padding(vertical = Dimens.rowVerticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.3, 0.6 and 0.1 split the row's width 3:6:1 among label, details and caret.
        Text(
            text = stringResource(id = R.string.payment_label),
            modifier = Modifier.weight(0.3f),
            style = TextStyles.Title5
        )

        Row(
            modifier = Modifier
                .align(Alignment.Top)
                .wrapContentHeight()
                .padding(vertical = Dimens.contentPadding)
                .weight(0.6f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left out of accessibility because the row's semantics already describe it.
            Image(
                painter = painterResource(id = paymentMethod.iconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = Dimens.contentPadding)
            )

            Column(modifier = Modifier.weight(1f)) {
                AnnotatedPriceText(
                    modifier = Modifier.padding(horizontal = Dimens.contentPadding),
                    text = priceAndLastFour,
                    color = AppColors.priceText,
                    fontFamily = Fonts.primary,
                    fontSize = 13.sp,
                    lineHeight = 21.sp
                )

                val badge = paymentMethod.badge
                // A badge takes precedence over the notice, so at most one of the two is shown
                // under the price.
                if (paymentMethod.showNotice && !paymentMethod.notice.isNullOrEmpty() && badge == null) {
                    NoticeText(
                        text = paymentMethod.notice,
                        color = AppColors.noticeText,
                        fontSize = 13.sp
                    )
                }

                if (badge != null) {
                    Text(
                        text = badge,
                        color = AppColors.badgeText,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = Fonts.primary,
                        letterSpacing = (-0.2).em,
                        lineHeight = 13.sp
                    )
                }
            }
        }

        Image(
            painter = painterResource(id = R.drawable.right_caret),
            contentDescription = null,
            modifier = Modifier.weight(0.1f)
        )
    }
}

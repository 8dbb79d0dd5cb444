/*
 * Draws a sign-in screen with Jetpack Compose, reading its changing content from one SignInUiState
 * and passing user actions back to it through its callback methods. SignInTopBar wraps
 * SignInContent in a Scaffold. SignInContent stacks SignInHeader and SignInFields in a padded
 * column, pins SignInFooter to the bottom and lays a loading overlay over the rest. SignInFields
 * also registers an autofill node for its single text field, records the field's window bounds
 * after layout, and asks for autofill on first layout, on a step change and on focus.
 * SignInWebViewHost stands apart: it creates a bare WebView and hands it to the state.
 */
package com.telneto.bread.account.features.signin

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonStyle
import com.telneto.bread.common.composables.layout.CloseButtonRow
import com.telneto.bread.common.composables.layout.PrimaryButton
import androidx.compose.material.Scaffold as ScreenScaffold
import com.telneto.bread.common.composables.layout.TextLinkButton
import com.telneto.bread.common.extensions.withTestTag as withTag
import components.ParagraphText
import dialogs.InfoDialog
import inputs.PaneraTextField
import overlay.LoadingOverlay
import app.text.style.y_2
import theme.ButtonEndPadding
import theme.LinkFontFamily
import theme.LinkTextColor
import theme.MessageTextColor
import theme.TitleFontFamily
import transitions.ExpandingVisibility
import java.util.Locale

internal const val STABLE = 0
private val initialState =
  g_2.b0(SignInFSMEmailState("", "", false, "", null), NoOpSignInCallbacks())

@Composable
fun SignInWebViewHost(state: SignInUiState) {
  // The factory creates the WebView once, while update runs after creation and can run again on
  // recomposition, so onWebViewUpdate may receive the same WebView instance more than once.
  AndroidView(factory = { context ->
    WebView(context)
  }, update = { webView ->
    state.onWebViewUpdate(webView)
  })
}

@Suppress("MaxLineLength")
@Composable
fun SignInContent(state: SignInUiState) {
  // Box draws its children in the order given, so the overlay declared last sits above the column
  // and the footer.
  Box(modifier = androidx.compose.foundation.layout.q_2.y(Modifier.fillMaxSize())
    .background(Color.d)) {
    Column(modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .padding(21.dp)) {
      SignInHeader(state = state)
      SignInFields(state = state)
    }
    // The footer is aligned inside the Box rather than placed in the Column, so it stays at the
    // bottom of the screen whatever the column's height.
    SignInFooter(state = state, modifier = Modifier.align(Alignment.BottomCenter))
    // The progress indicator is passed as the overlay's content, and whether it shows depends on
    // state.isLoading.
    LoadingOverlay(state.isLoading, 0f) {
      CircularProgressIndicator()
    }
  }
}

@Composable
fun SignInFooter(state: SignInUiState, modifier: Modifier) {
  // The column is made full width before the caller's modifier is applied, and each child then
  // centres itself horizontally.
  Column(modifier = Modifier.fillMaxWidth().then(modifier)) {
    if (state.showContinueAsGuest) {
      TextLinkButton(
              modifier = Modifier.wrapContentWidth().align(Alignment.CenterHorizontally),
              text = stringResource(R.string.continue_as_guest_button_text),
              fontSize = 13.sp,
              fontWeight = FontWeight.q,
              textOnly = true,
              onClick = { state.onContinueAsGuest() },
      )
    }
    // A null disclaimer adds no paragraph at all, and so none of its padding either.
    state.disclaimerText?.let { label ->
      ParagraphText(
              modifier = Modifier
                .padding(start = 38.dp, end = 39.dp, bottom = 20.dp)
                .align(Alignment.CenterHorizontally),
              label = label,
              fontSize = 13.sp,
      )
    }
  }
}

@Suppress("MaxLineLength")
@Composable
fun SignInFields(state: SignInUiState) {
  // The dialog is composed ahead of the column, and its back action goes to the same onBackPressed
  // handler as the header's close button.
  if (state.showConfirmEmail) InfoDialog(
          onBack = { state.onBackPressed() },
  )
  Column(modifier = Modifier
    .fillMaxWidth()
    .wrapContentHeight()) {
    // With no subText, no message row is drawn. When subTextAda is present it becomes the text's
    // content description; when it is null the semantics block sets nothing.
    state.subText?.let { message ->
      val passwordDescription = state.subTextAda?.let { k_2.R(it, LocalContext.current) }
      Text(
              text = k_2.R(message, LocalContext.current),
              modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 20.dp)
                .semantics { passwordDescription?.let { contentDescription = it } },
              color = MessageTextColor,
      )
    }
    // Password visibility is kept only in this composable, not in the state, and it changes only
    // the trailing icon and how the field displays its text.
    var passwordVisible by remember { mutableStateOf(false) }
    // This flag becomes true after the field's first layout and is never set back to false here.
    var isPositioned by remember { mutableStateOf(false) }
    // The node is rebuilt when the step or state changes. The password step asks for passwords and the email
    // step for email or username, and filled values go through the same handler as typed input.
    val autofillNode = remember(state, state.isRequestingPassword) { AutofillNode(
            autofillTypes = if (state.isRequestingPassword) {
              listOf(AutofillType.Password)
            } else {
              listOf(AutofillType.EmailAddress, AutofillType.Username)
            },
            onFill = { state.onTextAutofilled(it) },
    ) }
    val autofill = LocalAutofill.current
    val autofillTree = LocalAutofillTree.current
    // When the node is replaced, Compose runs the old effect's onDispose before starting the new
    // effect. The old node is therefore removed from the tree before the new one is added.
    DisposableEffect(autofillNode) {
      autofillTree += autofillNode
      onDispose { autofillTree.children.remove(autofillNode.id) }
    }
    // Request autofill once the field has been laid out
    LaunchedEffect(state.isRequestingPassword, isPositioned) {
      if (isPositioned) autofill?.requestAutofillForNode(autofillNode)
    }
    // The bounding box is refreshed after every layout, so an autofill request always carries the
    // field's latest window position. Setting isPositioned starts the effect above the first time.
    val inputModifier = Modifier
      .onGloballyPositioned { coordinates ->
        autofillNode.boundingBox = coordinates.boundsInWindow()
        isPositioned = true
      }
      .onFocusChanged { focusState ->
        autofill?.run {
          // Gaining focus requests autofill and losing it cancels the request. If there is no
          // autofill, nothing happens.
          if (focusState.isFocused) requestAutofillForNode(autofillNode) else cancelAutofillForNode(autofillNode)
        }
      }
    val context = LocalContext.current
    val emailDescription = k_2.R(state.textInputHint, context)
    val keyboardActions = KeyboardActions(onDone = { state.onCtaClicked() })
    // With no error message the helper text is an empty string, and isError below tests the same
    // null, so the error style and the message always agree.
    val helperText = state.inputErrorMessage?.let { k_2.R(it, LocalContext.current) } ?: ""
    val passwordVisToggleIcon = if (passwordVisible) {
      R.drawable.ico_eye_show_password
    } else {
      R.drawable.ico_eye_hide_password
    }
    // Pressing Done on the keyboard calls onCtaClicked, the same handler as the primary button.
    PaneraTextField(
            value = state.input,
            label = emailDescription,
            helperText = helperText,
            modifier = inputModifier,
            onValueChange = { state.onTextChanged(it) },
            keyboardActions = keyboardActions,
            isError = state.inputErrorMessage != null,
            isPassword = state.isRequestingPassword,
            trailingIcon = passwordVisToggleIcon,
            isPasswordVisible = passwordVisible,
            onTrailingIconClick = { passwordVisible = !passwordVisible },
            imeAction = androidx.compose.ui.text.input.ImeAction.j,
            singleLine = true,
    ) { }
    // The button is left out entirely unless showCTA is set, and ctaEnabled decides whether it can
    // be pressed.
    if (state.showCTA) {
      PrimaryButton(
              modifier = Modifier
                .padding(top = 46.dp, end = ButtonEndPadding)
                .align(Alignment.CenterHorizontally),
              text = k_2.R(state.buttonText, LocalContext.current),
              onClick = { state.onCtaClicked() },
              enabled = state.ctaEnabled,
              buttonType = ButtonStyle.Normal,
      )
    }
    // showTextLink drives the expand and collapse. If linkText is null, the expanded area holds
    // nothing.
    ExpandingVisibility(
            visible = state.showTextLink,
            delayMillis = 0,
    ) {
      state.linkText?.let { link ->
        TextLinkButton(text = k_2.R(link, context), onClick = { state.onTextLinkTap() }, textOnly = true)
      }
    }
    // This follows the same pattern as the text link above: showOtpButton controls visibility and
    // otpButtonText supplies the content.
    ExpandingVisibility(
            visible = state.showOtpButton,
            delayMillis = 0,
    ) {
      state.otpButtonText?.let { label ->
        PrimaryButton(text = k_2.R(label, context), onClick = { state.onOtpButtonClicked() }, buttonType = ButtonStyle.Normal)
      }
    }
  }
}

@Suppress("MaxLineLength")
@Composable
fun SignInHeader(state: SignInUiState) {
  Box(modifier = Modifier
    .fillMaxWidth()
    .wrapContentHeight()) {
    Column(modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .padding(bottom = 56.dp)) {
      // Padding is applied after the fixed size, so it falls inside the 49 dp height. That leaves
      // 49 − 16 = 33 dp of height for the image itself.
      Image(
              painter = painterResource(R.drawable.cyrerix_signup_logo),
              contentDescription = stringResource(R.string.telneto_logo_content_description),
              modifier = Modifier
                .withTag("cyrerix_signup_logo")
                .width(200.dp)
                .height(49.dp)
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally),
      )
      // Uppercasing with Locale.ROOT gives the same result on every device language.
      // Locale-specific rules, such as the Turkish dotted i, do not apply.
      Text(
              text = k_2.R(state.headerText, LocalContext.current).uppercase(Locale.ROOT),
              modifier = Modifier.align(Alignment.CenterHorizontally),
              fontSize = 22.sp,
              fontWeight = FontWeight.m,
              fontFamily = TitleFontFamily,
      )
    }
    // The close row is declared after the column in the Box, so it is drawn over the top of the
    // header. It shows only when navIcon is non-zero.
    CloseButtonRow(
            onClick = { state.onBackPressed() },
            visible = state.navIcon != 0,
    )
  }
}

@Composable
fun SignInTopBar(state: SignInUiState) {
  // Only the Scaffold's body slot is filled, and SignInContent takes up all of it.
  ScreenScaffold {
    SignInContent(state = state)
  }
}

/*
 * Builds centred overlay content for Compose screens: a private full-screen container that, only
 * while enabled, fills the screen with a tint, pads it horizontally and forwards taps to an
 * optional callback, with text, icon and dialog pieces stacked in a Column inside it. TitleAndBody
 * shows an icon, a title and a body. Dialogs go from DialogData or plain strings through
 * ConfirmationDialog into the private DialogContent, which adds a heading, the body, and positive
 * and negative buttons.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.telneto.bread.common.extensions.clickableArea
import com.telneto.bread.views.orderconfirmation.recovery.iconPainter
import theme.Colors
import theme.Fonts
import theme.Metrics
import widgets.SecondaryText
import app.ui.text.StyledText

/**
 * Tapping the overlay calls onDismiss, which defaults to doing nothing; while enabled is false
 * nothing at all is composed.
 */
@Composable
public fun TitleAndBody(
  enabled: Boolean,
  title: String,
  body: String,
  iconResId: Int,
  titleColor: Color,
  descriptionColor: Color,
  onDismiss: () -> Unit = {},
) {
  ClickableContainer(enabled = enabled, onClick = onDismiss, color = Colors.scrimColor) {
    Column {
      IconImage(iconResId = iconResId)
      // Passing null leaves the font family to the text's style instead of forcing one.
      TitleText(title = title, color = titleColor, fontFamily = null)
      BodyText(text = body, color = descriptionColor)
    }
  }
}

@Composable
public fun BodyText(
  text: String,
  color: Color,
) {
  StyledText(
    modifier = Modifier.padding(top = Metrics.textSpacing),
    text = text,
    textAlign = TextAlign.Center,
    color = color,
    style = Metrics.bodyTextStyle,
  )
}

@Composable
public fun IconImage(
  iconResId: Int,
) {
  // Fills the width and pins the icon to the top centre; the bottom padding matches the top
  // padding BodyText uses, so icon and text get the same gap.
  Image(
    painter = iconPainter(iconResId),
    contentDescription = "",
    modifier = Modifier.fillMaxWidth().padding(top = Metrics.iconTopPadding, bottom = Metrics.textSpacing),
    alignment = Alignment.TopCenter,
  )
}

@Composable
public fun TitleText(
  title: String,
  color: Color,
  fontFamily: FontFamily?,
) {
  Text(
    text = title,
    modifier = Modifier.padding(top = Metrics.titleTopPadding),
    color = color,
    fontSize = Metrics.titleFontSize,
    fontWeight = FontWeight.SemiBold,
    fontFamily = fontFamily,
    textAlign = TextAlign.Center,
    lineHeight = Metrics.titleLineHeight,
  )
}

/** Full-screen overlay shown while [enabled]; tapping it calls [onClick]. */
@Composable
private fun ClickableContainer(
  horizontalPadding: Dp = Metrics.dialogHorizontalPadding,
  enabled: Boolean,
  onClick: (() -> Unit)?,
  color: Color = Colors.defaultOverlayColor,
  content: @Composable BoxScope.() -> Unit,
) {
  // Disabled means the scrim, its click handling and the content are all left out of the
  // composition, not merely hidden.
  if (enabled) {
    val modifier = Modifier
      .background(color, RectangleShape)
      .fillMaxSize()
      .padding(start = horizontalPadding, end = horizontalPadding)
    // Remembered per onClick, so recompositions reuse the same lambda until onClick changes; a
    // null onClick still gives a handler, which does nothing on tap.
    val click = remember<() -> Unit>(onClick) { { onClick?.invoke() } }
    // The content is centred in the padded full-screen box, so a Column inside sits in the middle
    // of the screen.
    Box(
      modifier = modifier.clickableArea(onClick = click),
      contentAlignment = Alignment.Center,
    ) {
      content()
    }
  }
}

@Composable
public fun HeadingText(
  title: String,
  fontFamily: FontFamily? = Fonts.headingFontFamily,
) {
  Text(
    text = title,
    modifier = Modifier.padding(top = Metrics.headingTopPadding),
    color = Colors.headingTextColor,
    fontSize = Metrics.headingFontSize,
    fontWeight = FontWeight.Bold,
    fontFamily = fontFamily,
    textAlign = TextAlign.Center,
    lineHeight = Metrics.headingLineHeight,
  )
}

@Composable
public fun CaptionText(
  text: String,
) {
  SecondaryText(
    text = text,
    modifier = Modifier.padding(top = Metrics.textSpacing, bottom = Metrics.textSpacing),
  )
}

@Composable
public fun ConfirmationDialog(
  enabled: Boolean,
  title: String,
  body: String,
  positiveButtonText: String,
  negativeButtonText: String,
  positiveClick: () -> Unit,
  negativeClick: (() -> Unit)?,
  dismiss: (() -> Unit)?,
) {
  // The body string is wrapped as a CaptionText slot, so both public dialog entry points share one
  // layout.
  DialogContent(enabled = enabled, titleText = title, bodyContent = { CaptionText(text = body) }, positiveText = positiveButtonText, negativeText = negativeButtonText, positiveClick = positiveClick, negativeClick = negativeClick, dismiss = dismiss)
}

/** The dialog [dialog] describes, its texts resolved, while it is to be shown. */
@Composable
public fun ConfirmationDialog(dialog: DialogData) {
  // Returns before reading the context, so a hidden dialog composes nothing and resolves no texts.
  if (!dialog.showDialog) return
  val context = androidx.compose.ui.platform.LocalContext.current
  // enabled is fixed at true because showDialog was already checked. Each body entry is resolved
  // on its own and joined with newlines, so entries A and B become "A\nB".
  ConfirmationDialog(
    enabled = true,
    title = coil.util.k_2.R(dialog.titleData, context),
    body = dialog.bodyData.joinToString("\n") { coil.util.k_2.R(it, context) },
    positiveButtonText = coil.util.k_2.R(dialog.positiveButtonTextData, context),
    negativeButtonText = coil.util.k_2.R(dialog.negativeButtonTextData, context),
    positiveClick = dialog.onPositiveClick,
    negativeClick = dialog.onNegativeClick,
    dismiss = dialog.onOutsideClick
  )
}

/** [DialogContent] in the compiled form the account hub's dialog restart calls (a missing text shows empty). */
@Composable
public fun DialogContent(
  enabled: Boolean,
  titleText: String?,
  body: dialog.DialogBody?,
  positiveText: String?,
  negativeText: String?,
  positiveClick: (() -> Unit)?,
  negativeClick: (() -> Unit)?,
  dismiss: (() -> Unit)?,
  composer: androidx.compose.runtime.Composer?,
  changed: Int,
) = DialogContent(enabled, titleText.orEmpty(), body ?: {}, positiveText.orEmpty(), negativeText.orEmpty(), positiveClick ?: {}, negativeClick, dismiss)

/**
 * dismiss handles taps on the overlay outside the buttons; with dismiss null, those taps do
 * nothing.
 */
@Composable
private fun DialogContent(
  enabled: Boolean,
  titleText: String,
  bodyContent: @Composable () -> Unit,
  positiveText: String,
  negativeText: String,
  positiveClick: () -> Unit,
  negativeClick: (() -> Unit)?,
  dismiss: (() -> Unit)?,
) {
  ClickableContainer(enabled = enabled, onClick = dismiss) {
    Column {
      HeadingText(title = titleText)
      bodyContent()
      Button(onClick = positiveClick) {
        Text(text = positiveText)
      }
      // negativeClick may be null; the button is still shown and then does nothing when pressed.
      TextButton(onClick = { negativeClick?.invoke() }) {
        Text(text = negativeText)
      }
    }
  }
}

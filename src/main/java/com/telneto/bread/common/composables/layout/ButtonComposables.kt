/*
 * Builds the app's buttons on Compose Material. Most variants (the style-driven ButtonWithStyle,
 * both ButtonWithPadding overloads, the three-argument ButtonContent and the text-only
 * TextLinkButton) resolve their colours, font, padding and border and then call the full
 * ButtonContent. That overload sets the shape, the optional width handling and the enabled state,
 * and hands the label, icon and text settings to AddButtonState. The AnnotatedString
 * ButtonWithStyle, SignOutButton, CaptionText and the outlined TextLinkButton branch call the
 * button primitives directly with their own content composables. Nothing here keeps state: each
 * composition derives its colours and modifiers again from the arguments.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.foundation.shape.f_2
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.l_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.k_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.t_2
import androidx.compose.ui.text.font.w_2
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.common.extensions.withTestTag
import k2.i_2
import app.text.style.y_2
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser

/** A button with styled [text] in [fontFamily] and [colors]; while [isLoading] a progress indicator stands in for the text. */
@Composable
fun ButtonWithStyle(
    modifier: Modifier = Modifier,
    text: androidx.compose.ui.text.AnnotatedString,
    fontFamily: androidx.compose.ui.text.font.FontFamily?,
    colors: ButtonColors,
    onClick: () -> Unit,
    isLoading: Boolean,
    enabled: Boolean = true,
) {
    // isLoading only swaps the content for a progress indicator; enabled and onClick are passed as
    // given, so loading does not by itself disable the button.
    androidx.compose.material.Button(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors) {
        if (isLoading) androidx.compose.material.CircularProgressIndicator()
        else androidx.compose.material.Text(text, fontFamily = fontFamily)
    }
}

/**
 * Styles a button from a single ButtonStyle: font size, family, weight, letter spacing, enabled
 * colours, border and the default padding are all read from colors, and the result is drawn by the
 * full ButtonContent. Because padding defaults to colors.padding, switching the style also
 * switches the padding unless an explicit padding is passed.
 */
@Composable
fun ButtonWithStyle(
    modifier: Modifier = Modifier,
    text: String = "Button Text",
    icon: i_2? = null,
    onClick: () -> Unit,
    fillWidth: Boolean = true,
    enabled: Boolean = true,
    colors: ButtonStyle = ButtonStyle.Normal,
    elevation: ButtonElevation = ButtonDefaults.elevation(
        defaultElevation = AppDimens.elevation,
        pressedElevation = AppDimens.elevation,
        disabledElevation = AppDimens.elevation
    ),
    maxLines: Int? = null,
    textModifier: Modifier.Companion = Modifier,
    showSemantics: Boolean = false,
    padding: PaddingValues = colors.padding

) {
    val fontSize = colors.fontSize
    val fontFamily = colors.fontFamily
    val fontWeight = colors.fontWeight
    val letterSpacing = colors.letterSpacing


    val buttonColor = colors.buttonColor
    val textColor = colors.textColor

    // Only the enabled pair comes from the style; the disabled background and content colours are
    // fixed ColorParser values, so every ButtonStyle looks the same when disabled.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = buttonColor,
        contentColor = textColor,
        disabledBackgroundColor = ColorParser.onPrimary,
        disabledContentColor = ColorParser.onDisabled
    )

    val borderStroke = colors.borderStroke

    ButtonContent(
        modifier = modifier,
        text = text,
        icon = icon,
        fontFamily = fontFamily,
        fontSize = fontSize,
        padding = padding,
        fontWeight = fontWeight,
        colors = buttonColors,
        onClick = onClick,
        fillWidth = fillWidth,
        enabled = enabled,
        letterSpacing = letterSpacing,
        elevation = elevation,
        border = borderStroke,
        maxLines = maxLines,
        textModifier = textModifier,
        showSemantics = showSemantics
    )
}

/**
 * A bordered sign-out button whose label is drawn by ProductCardItem. It is always enabled, and
 * its test tag defaults to ps_sign_out unless the caller supplies another.
 */
@Composable
fun SignOutButton(
    modifier: Modifier.Companion = Modifier,
    onClick: () -> Unit,
    text: String,
    color: Color,
    testTag: String = "ps_sign_out"
) {
    val buttonColors = ButtonDefaults.c(
        ColorParser.onPrimary,
        color
    )

    val roundedCornerShape = f_2.b(100)
    val borderStroke = BorderStroke(1.dp, ColorParser.borderColor)

    // Content padding uses the shared horizontal padding on the left and right and the shared
    // vertical padding on the top and bottom, matching ButtonContent's default padding.
    l_2.g(
        onClick = onClick,
        enabled = true,
        shape = roundedCornerShape,
        border = borderStroke,
        colors = buttonColors,
        modifier = m2_2.o(
            modifier.then(modifier)
                .withTestTag(testTag)
                .padding(20.dp),
            335.dp
        ),
        contentPadding = w1_2(
            AppDimens.horizontalPadding,
            AppDimens.verticalPadding,
            AppDimens.horizontalPadding,
            AppDimens.verticalPadding
        ),
        content = {
            ProductCardItem(
                text = text,
                modifier = Modifier
            )
        }
    )
}

/**
 * The full button that the other wrappers end in. It fixes the shape and the fillWidth handling
 * and forwards onClick, enabled, elevation, border and colors unchanged. The label, icon, font
 * settings, maxLines and textModifier go to AddButtonState, and showSemantics reaches it as
 * showOptions. With no border argument the button has no outline.
 */
@Composable
fun ButtonContent(
    modifier: Modifier = Modifier,
    text: String = "Button Text",
    icon: i_2? = null,
    fontFamily: w_2 = AppTypography.sequelSansFamily,
    fontSize: TextUnit = AppDimens.buttonFontSize,
    padding: PaddingValues = w1_2(
        AppDimens.horizontalPadding,
        AppDimens.verticalPadding,
        AppDimens.horizontalPadding,
        AppDimens.verticalPadding
    ),
    fontWeight: FontWeight = FontWeight.h,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = ColorParser.primaryColor,
        contentColor = ColorParser.onPrimary,
        disabledBackgroundColor = ColorParser.onPrimary,
        disabledContentColor = ColorParser.secondaryColor
    ),
    onClick: () -> Unit,
    fillWidth: Boolean = true,
    enabled: Boolean = true,
    letterSpacing: TextUnit = 0.sp,
    elevation: ButtonElevation = ButtonDefaults.elevation(
        defaultElevation = AppDimens.elevation,
        pressedElevation = AppDimens.elevation,
        disabledElevation = AppDimens.elevation
    ),
    border: BorderStroke? = null,
    maxLines: Int? = null,
    textModifier: Modifier = m2_2.f(Modifier, 9, 15),
    showSemantics: Boolean = false


) {
    // Starting from Modifier and appending the caller's modifier keeps the caller's chain first.
    // fillWidth only decides whether one more call wraps that chain.
    val baseModifier = Modifier
        .then(modifier)
        .let {
            if (fillWidth) m2_2.d(it, 1f) else it
        }

    // The outlined branch of TextLinkButton builds the same shape call, so both kinds of button
    // share a corner style.
    val shape = f_2.a(50)

    l_2.g(
        onClick = onClick,
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        modifier = baseModifier,
        contentPadding = padding,
        content = {
            AddButtonState(
                maxLines = maxLines,
                showOptions = showSemantics,
                icon = icon,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                text = text,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textModifier = textModifier
            )
        }
    )
}

/**
 * The button with [textContent] in the form the onboarding screens call: [border] makes it the
 * outlined secondary action (primary-coloured text and border on white), otherwise the filled one.
 */
@Composable
fun ButtonContent(textContent: String, onClick: () -> Unit, border: Boolean) = ButtonContent(
    text = textContent,
    onClick = onClick,
    colors = if (border) {
        // Only the background and content colours are set in this overload. The disabled pair
        // therefore comes from ButtonDefaults' own defaults rather than from the ColorParser
        // values in the full overload's default colors, and enabled is left at true.
        ButtonDefaults.buttonColors(backgroundColor = ColorParser.onPrimary, contentColor = ColorParser.primaryColor)
    } else {
        ButtonDefaults.buttonColors(backgroundColor = ColorParser.primaryColor, contentColor = ColorParser.onPrimary)
    },
    border = if (border) BorderStroke(1.dp, ColorParser.primaryColor) else null
)

/**
 * A link-style button in two forms. With textOnly it is drawn by ButtonContent. Otherwise it is
 * built here with a ColorParser.borderColor outline and CafeServiceOption as content, and no
 * elevation argument is passed on that path.
 */
@Composable
fun TextLinkButton(
    modifier: Modifier = Modifier,
    text: String,
    fontFamily: w_2 = AppTypography.sequelSansFamily,
    fontSize: TextUnit = AppDimens.buttonFontSize,
    padding: w1_2 = w1_2(
        AppDimens.horizontalPadding,
        AppDimens.verticalPadding,
        AppDimens.horizontalPadding,
        AppDimens.verticalPadding
    ),
    fontWeight: FontWeight = FontWeight.h,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = ColorParser.primaryColor,
        contentColor = ColorParser.onPrimary,
        disabledBackgroundColor = ColorParser.onPrimary,
        disabledContentColor = ColorParser.contentColor
    ),
    onClick: () -> Unit,
    fillWidth: Boolean = true,
    textOnly: Boolean
) {
    // The ButtonContent path passes no border, so its label sits in a filled button without an
    // outline; only the else branch adds one.
    if (textOnly) {
        ButtonContent(
            modifier = modifier,
            text = text,
            fontFamily = fontFamily,
            fontSize = fontSize,
            padding = padding,
            fontWeight = fontWeight,
            colors = colors,
            onClick = onClick,
            fillWidth = fillWidth
        )
    } else {
        // This modifier is built the same way as in ButtonContent, so both branches size alike
        // under fillWidth.
        val baseModifier = Modifier
            .then(modifier)
            .let { if (fillWidth) m2_2.d(it, 1f) else it }

        val shape = f_2.a(50)
        val border = BorderStroke(1.dp, ColorParser.borderColor)

        // This branch always passes enabled = true, like the text-only branch, so the colors
        // argument is drawn in its enabled pair.
        l_2.g(
            onClick = onClick,
            enabled = true,
            shape = shape,
            border = border,
            colors = colors,
            modifier = baseModifier,
            contentPadding = padding,
            content = {
                CafeServiceOption(
                    text = text,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily
                )
            }
        )
    }
}

/**
 * Passes every styling choice through to ButtonContent unchanged. Only icon, letterSpacing,
 * elevation and showSemantics are left to ButtonContent's defaults.
 */
@Composable
fun ButtonWithPadding(
    modifier: Modifier,
    text: String,
    fontFamily: w_2 = AppTypography.sequelSansFamily,
    fontSize: TextUnit,
    padding: w1_2,
    fontWeight: FontWeight,
    colors: ButtonColors,
    onClick: () -> Unit,
    fillWidth: Boolean,
    enabled: Boolean = true,
    border: BorderStroke?,
    maxLines: Int?,
    textModifier: Modifier.Companion = Modifier
) {
    // textModifier defaults here to the bare Modifier. That value replaces ButtonContent's own
    // textModifier default instead of adding to it.
    ButtonContent(
        modifier = modifier,
        text = text,
        fontFamily = fontFamily,
        fontSize = fontSize,
        padding = padding,
        fontWeight = fontWeight,
        colors = colors,
        onClick = onClick,
        fillWidth = fillWidth,
        border = border,
        maxLines = maxLines,
        textModifier = textModifier,
        enabled = enabled

    )
}

/**
 * A full-width call to action in [fontFamily] and [colors], as the overlays call it; it takes no
 * taps while [isLoading].
 */
@Composable
fun ButtonWithPadding(
    modifier: Modifier,
    text: String,
    fontFamily: androidx.compose.ui.text.font.FontFamily,
    colors: ButtonColors,
    onClick: () -> Unit,
    isLoading: Boolean
) = ButtonContent(
    modifier = modifier,
    text = text,
    fontFamily = fontFamily as? w_2 ?: AppTypography.sequelSansFamily,
    colors = colors,
    onClick = onClick,
    enabled = !isLoading
)

/**
 * A caption-style button whose text is drawn by CafeListing inside the l_2.a call rather than
 * ButtonContent, so none of ButtonContent's shape, width or border handling applies. The
 * verticalAlignment argument is passed to CafeListing's horizontalAlignment parameter. enabled
 * goes both to the button and to CafeListing.
 */
@Composable
fun CaptionText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = AppDimens.buttonFontSize,
    fontWeight: FontWeight = FontWeight.n,
    fontFamily: w_2 = AppTypography.sequelSansFamily,
    lineHeight: TextUnit = AppDimens.captionLineHeight,
    letterSpacing: TextUnit = AppDimens.captionLetterSpacing,
    color: Color = ColorParser.primaryColor,
    textAlign: y_2 = y_2.e,
    verticalAlignment: k_2 = e_2.n,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // All four sides take AppDimens.elevation, not the horizontal and vertical padding the other
    // buttons use.
    val padding: w1_2 = w1_2(
        AppDimens.elevation,
        AppDimens.elevation,
        AppDimens.elevation,
        AppDimens.elevation
    )

    val colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.d,
        contentColor = color
    )

    // Default, pressed and disabled elevation are equal, so pressing or disabling the button does
    // not change its shadow height.
    val elevation: ButtonElevation = ButtonDefaults.elevation(
        defaultElevation = AppDimens.elevation,
        pressedElevation = AppDimens.elevation,
        disabledElevation = AppDimens.elevation
    )

    // The fixed vertical-padding modifiers are built first and the caller's modifier is appended
    // after them. This is the reverse of ButtonContent, where the caller's chain comes first.
    l_2.a(
        onClick = onClick,
        enabled = enabled,
        elevation = elevation,
        colors = colors,
        modifier = m2_2.r(
            q_2.g(
                Modifier,
                0.dp,
                AppDimens.verticalPadding,
                0.dp,
                AppDimens.verticalPadding
            )
        )
            .then(modifier),
        contentPadding = padding,
        content = {
            CafeListing(
                enabled = enabled,
                horizontalAlignment = verticalAlignment,
                caption = text,
                fontSize = fontSize,
                textWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textAlign = textAlign,
                lineHeight = lineHeight



                )
        }
    )
}

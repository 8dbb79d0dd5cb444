package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.material.ButtonColors as MaterialButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.typography.AppDimens
import k2.i_2

/**
 * The styled buttons of ButtonComposables.kt under the object most screens call them through; the
 * long form of [ButtonWithStyle] is the one compiled Java callers make (composer, changed flags and
 * a mask whose bit i leaves argument i at its default).
 */
object ButtonComposables {
    /**
     * A tappable row showing [title] (a settings entry such as two-step verification), in the compiled form
     * screens call; a null [onClick] leaves it untappable. The stand-in draws nothing of [style].
     */
    @JvmStatic
    fun TitleRow(
        title: String, onClick: (() -> Unit)?, subtitle: Any?, icon: Any?, selected: Boolean, showDivider: Boolean,
        showArrow: Boolean, style: Any?, composer: Composer?, changed: Int, defaults: Int
    ) = androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth().clickable(enabled = onClick != null) { onClick?.invoke() }
    ) { Text(title) }

    @Composable
    fun ButtonWithStyle(
        modifier: Modifier = Modifier,
        text: String = "Button Text",
        icon: i_2? = null,
        onClick: () -> Unit,
        fillWidth: Boolean = true,
        enabled: Boolean = true,
        colors: ButtonStyle = ButtonStyle.Normal,
        elevation: ButtonElevation = defaultElevation(),
        maxLines: Int? = null,
        textModifier: Modifier.Companion = Modifier,
        showSemantics: Boolean = false,
        padding: PaddingValues = colors.padding
    ) = com.telneto.bread.common.composables.layout.ButtonWithStyle(
        modifier, text, icon, onClick, fillWidth, enabled, colors, elevation, maxLines, textModifier, showSemantics, padding
    )

    @JvmStatic
    fun ButtonWithStyle(
        modifier: Modifier?, text: String?, icon: i_2?, onClick: () -> Unit, fillWidth: Boolean, enabled: Boolean,
        colors: ButtonColors?, elevation: ButtonElevation?, maxLines: Int?, textModifier: Modifier.Companion?,
        showSemantics: Boolean, padding: PaddingValues?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val style = if (given(6) && colors != null) colors else ButtonStyle.Normal
        ButtonWithStyle(
            modifier = if (given(0) && modifier != null) modifier else Modifier,
            text = if (given(1) && text != null) text else "Button Text",
            icon = if (given(2)) icon else null,
            onClick = onClick,
            fillWidth = if (given(4)) fillWidth else true,
            enabled = if (given(5)) enabled else true,
            colors = style,
            elevation = if (given(7) && elevation != null) elevation else defaultElevation(),
            maxLines = if (given(8)) maxLines else null,
            textModifier = if (given(9) && textModifier != null) textModifier else Modifier,
            showSemantics = if (given(10)) showSemantics else false,
            padding = if (given(11) && padding != null) padding else style.padding
        )
    }

    /** The styled button with a drawable [icon] (the reward card's check mark) before its text; none without one. */
    @Composable
    fun ButtonWithStyle(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        colors: ButtonStyle = ButtonStyle.Normal,
        icon: Int?
    ) = Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        border = colors.borderStroke,
        colors = ButtonDefaults.buttonColors(backgroundColor = colors.buttonColor, contentColor = colors.textColor),
        contentPadding = colors.padding
    ) {
        if (icon != null) Icon(painterResource(icon), null)
        Text(text = text, color = colors.textColor, fontSize = colors.fontSize, fontFamily = colors.fontFamily, fontWeight = colors.fontWeight)
    }

    @Composable
    fun PrimaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false
    ) = com.telneto.bread.common.composables.layout.PrimaryButton(text, onClick, modifier, enabled, loading)

    /** A rounded button in [colors] with its own padding and border, an optional leading icon. */
    @Composable
    fun ButtonWithPadding(
        modifier: Modifier = Modifier,
        text: String,
        fontSize: TextUnit = AppDimens.buttonFontSize,
        contentPadding: PaddingValues = ButtonStyle.Normal.padding,
        fontWeight: FontWeight = FontWeight.Bold,
        colors: MaterialButtonColors = ButtonDefaults.buttonColors(),
        onClick: () -> Unit,
        enabled: Boolean = true,
        border: BorderStroke? = null,
        iconRes: Int? = null
    ) = Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        border = border,
        colors = colors,
        contentPadding = contentPadding
    ) {
        if (iconRes != null) Icon(painterResource(iconRes), null)
        Text(text = text, fontSize = fontSize, fontWeight = fontWeight, fontFamily = ButtonStyle.Normal.fontFamily)
    }

    /**
     * [ButtonWithPadding] in compiled form: [modifier], [text], [contentPadding], [onClick], [enabled] and [border]
     * are given; the other arguments keep their defaults.
     */
    @JvmStatic
    fun BorderedButton(
        modifier: Modifier?, text: String, a2: Any?, a3: Any?, a4: Long, contentPadding: PaddingValues?, a6: Any?,
        a7: Any?, onClick: Function0<*>, a9: Boolean, enabled: Boolean, a11: Long, a12: Any?, border: BorderStroke?,
        a14: Any?, a15: Any?, a16: Boolean, composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = ButtonWithPadding(
        modifier = modifier ?: Modifier, text = text, contentPadding = contentPadding ?: ButtonStyle.Normal.padding,
        onClick = { onClick.invoke() }, enabled = enabled, border = border
    )

    /** An outlined button whose border and text take [color], tagged [automationId] for tests. */
    @Composable
    fun SecondaryButton(onClick: () -> Unit, text: String, color: Color, automationId: String? = null) = OutlinedButton(
        onClick = onClick,
        modifier = if (automationId != null) Modifier.testTag(automationId) else Modifier,
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = color),
        contentPadding = ButtonStyle.Normal.padding
    ) {
        Text(text = text, color = color, fontSize = ButtonStyle.Normal.fontSize, fontWeight = ButtonStyle.Normal.fontWeight)
    }

    /**
     * A borderless button reading [text] in [fontSize] (packed sp), [fontWeight], [fontFamily], [color] and
     * [textAlign] (Compose's TextAlign int); [onClick] runs on a tap. Compiled form: bit i of [defaults] leaves
     * argument i at its default (letter spacing and line height unspecified, no style).
     */
    @JvmStatic
    fun textButton(
        modifier: Modifier?, text: String, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, lineHeight: Long, color: Color, textAlign: Int, style: TextStyle?, fillWidth: Boolean,
        onClick: () -> Unit, composer: Composer?, changed: Int, changed1: Int, defaults: Int
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val base = modifier ?: Modifier
        TextButton(onClick = onClick, modifier = if (fillWidth) base.fillMaxWidth() else base) {
            Text(
                text = text, color = color, fontSize = TextUnit(fontSize), fontWeight = fontWeight,
                fontFamily = fontFamily, letterSpacing = TextUnit(if (given(5)) letterSpacing else 0L),
                textAlign = TextAlign(textAlign), lineHeight = TextUnit(if (given(6)) lineHeight else 0L),
                style = if (given(9) && style != null) style else TextStyle.Default
            )
        }
    }

    private fun defaultElevation(): ButtonElevation = ButtonDefaults.elevation(
        defaultElevation = AppDimens.elevation,
        pressedElevation = AppDimens.elevation,
        disabledElevation = AppDimens.elevation
    )
}

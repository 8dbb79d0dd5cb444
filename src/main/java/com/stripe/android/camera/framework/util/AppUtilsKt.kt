/*
 * Gathers unrelated top-level helpers, which share no state and need no call order. They cover
 * Compose text-style interpolation and default filling, kotlinx.serialization JSON error messages,
 * payment decline-message lookup, Android layout ellipsis offsets, inspector node flattening and
 * dumping, and composables for menus, addresses, plans and prices. A few helpers feed others here:
 * abbreviate trims input for the JSON messages, getDeclineMessage backs resolveErrorMessage,
 * flattenNodes feeds dumpNodeTree, PlanOptionCard renders each plan for PickYourPlan,
 * MenuMerchCardView serves MenuCategorySection, and readString resolves strings for the
 * composables. The file-level Suppress lets the code reach internal members of Compose and
 * kotlinx.serialization, such as lerpDiscrete and AbstractJsonLexer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppUtilsKt")

package com.stripe.android.camera.framework.util

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Layout
import android.util.Size
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect as GeometryRect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.DefaultBackgroundColor
import androidx.compose.ui.text.DefaultColorForegroundStyle
import androidx.compose.ui.text.DefaultFontSize
import androidx.compose.ui.text.DefaultLetterSpacing
import androidx.compose.ui.text.DefaultLineHeight
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intersect
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.lerpDiscrete
import androidx.compose.ui.text.lerpTextUnitInheritable
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.BrushStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.events.CaptchaSuccessEvent as CallbackHolder
import androidx.compose.material3.Card as SelectableCard
import changelist.OperationBuffer
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.ProgramOptionsContent
import com.telneto.bread.common.composables.layout.AddButtonStyle
import com.telneto.bread.common.composables.layout.HorizontalSpacerMedium
import com.telneto.bread.common.composables.layout.HorizontalSpacerSmall
import com.telneto.bread.common.composables.layout.VerticalSpacerLarge
import com.telneto.bread.common.composables.layout.VerticalSpacerMedium
import com.telneto.bread.common.composables.layout.VerticalSpacerSmall
import com.telneto.bread.common.extensions.clickableWithoutRipple
import com.telneto.bread.common.extensions.withTestTag as withTestId
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.MenuMerchCard
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.features.cart.addToCartHelper.AddToCartHelper
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.order.CafeSelectionManager as CheckoutState2
import com.telneto.bread.views.AddressClickListener
import com.telneto.bread.views.orderconfirmation.recovery.ProductGrid
import com.stripe.android.core.exception.StripeException
import okhttp3.internal.concurrent.Task as QueuedTask
import okhttp3.internal.concurrent.TaskQueue as WorkQueue
import okhttp3.internal.concurrent.TaskRunner as WorkRunner
import theme.AppColors
import app.ui.typography.AppDimens
import errors.FailureEvent
import errors.FailureReporter
import footer.CategoryFooter
import inspector.InspectorNode
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.AbstractJsonLexer
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import app.beacons.ActionHandler as StatusListener
import categorycard.CardData as CategoryPromo
import categorycard.MerchCardContent
import planoptions.PlanOptionContent
import promo.ProgramOption as PlanOptionState
import app.extensions.PickYourPlanData
import app.cart.items.PricePortion as PortionPrice
import app.ui.text.StyledText
import app.auth.StartTwoFactorAuthLoginEvent as TokenResult
import app.ui.typography.AppTypography
import androidx.compose.material3.Card as Material3Card
import androidx.compose.material3.Text as Material3Text

/**
 * Reads a nested Bundle that must exist. getBundle yields null both when the key is absent and
 * when the stored value is not a Bundle, so both cases end in the same IllegalArgumentException,
 * whose message names the key.
 */
fun Bundle.requireSavedState(key: String): Bundle {
    return getBundle(key) ?: throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. " +
            "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
    )
}

/**
 * Builds a new CartItem through its chained setters, copying name, item id, calories and price,
 * with price used as the total price. The type is always set to SIDE, whatever kind of item the
 * source was.
 */
fun SideItem.toCartItem(): CartItem {
    return CartItem().setName(name).setItemId(itemId).setCalories(getCalories()).setType(MenuItemType.SIDE).setTotalPrice(price)
}

/**
 * Returns true as soon as one LinkAnnotation range overlaps the span from 0 to the text length.
 * Other annotation kinds are ignored.
 */
fun AnnotatedString.hasLinkAnnotations(): Boolean {
    val length = text.length
    // A null annotation list means there is nothing to find, so the result is false without a
    // loop.
    val ranges = annotations ?: return false
    for (index in ranges.indices) {
        val range = ranges[index]
        // intersect compares the whole text, from 0 to length, against the annotation's own start
        // and end, so only link ranges that touch the text count.
        if (range.item is LinkAnnotation && intersect(0, length, range.start, range.end)) {
            return true
        }
    }
    return false
}

/**
 * Never returns. It throws through the lexer's fail, with a message that names the JSON entity and
 * a hint on how to allow trailing commas.
 */
internal fun AbstractJsonLexer.throwTrailingComma(entity: String): Nothing {
    // The reported position is currentPosition - 1, which points back at the comma already
    // consumed rather than at the closing bracket after it.
    fail(
        "Trailing comma before the end of JSON $entity",
        currentPosition - 1,
        "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them."
    )
}

/**
 * Shorthand that fixes the entity name to "object", so callers in object parsing need no argument.
 */
internal fun AbstractJsonLexer.throwTrailingCommaInObject(): Nothing {
    throwTrailingComma("object")
}

/**
 * Interpolates every property of two TextStyles at the given fraction. Continuous values such as
 * colors, sizes, weight, shifts, transforms and background are blended. Discrete values such as
 * font family, style, decoration, alignment and line break go through lerpDiscrete, which takes
 * the start value below one half and the stop value from one half on. Span and paragraph parts are
 * built separately and then combined.
 */
fun lerpTextStyle(start: TextStyle, stop: TextStyle, fraction: Float): TextStyle {
    val startSpan = start.spanStyle
    val stopSpan = stop.spanStyle
    val startForeground = startSpan.textForegroundStyle
    val stopForeground = stopSpan.textForegroundStyle
    // When neither side is a brush, both foregrounds are plain colors, so their colors blend
    // smoothly. For example, black to white at 0.5 gives mid grey.
    val foreground = if (startForeground !is BrushStyle && stopForeground !is BrushStyle) {
        TextForegroundStyle.from(lerp(startForeground.color, stopForeground.color, fraction))
    } else if (startForeground is BrushStyle && stopForeground is BrushStyle) {
        TextForegroundStyle.from(
            lerpDiscrete(startForeground.value, stopForeground.value, fraction),
            lerp(startForeground.alpha, stopForeground.alpha, fraction)
        )
    } else {
        // A color on one side and a brush on the other has no shared form, so the whole foreground
        // style switches at the halfway point.
        lerpDiscrete(startForeground, stopForeground, fraction)
    }
    val fontFamily = lerpDiscrete(startSpan.fontFamily, stopSpan.fontFamily, fraction)
    val fontSize = lerpTextUnitInheritable(startSpan.fontSize, stopSpan.fontSize, fraction)
    // A missing weight counts as Normal on both sides, so a weight can still blend even when only
    // one style sets it.
    val startWeight = startSpan.fontWeight ?: FontWeight.Normal
    val stopWeight = stopSpan.fontWeight ?: FontWeight.Normal
    // The integer lerp rounds, so 400 to 700 at 0.5 gives 550. The coerceIn keeps fractions
    // outside 0..1 from producing a weight outside the range of 1 to 1000 that FontWeight accepts.
    val fontWeight = FontWeight(lerp(startWeight.weight, stopWeight.weight, fraction).coerceIn(1, 1000))
    val fontStyle = lerpDiscrete(startSpan.fontStyle, stopSpan.fontStyle, fraction)
    val fontSynthesis = lerpDiscrete(startSpan.fontSynthesis, stopSpan.fontSynthesis, fraction)
    val fontFeatureSettings = lerpDiscrete(startSpan.fontFeatureSettings, stopSpan.fontFeatureSettings, fraction)
    val letterSpacing = lerpTextUnitInheritable(startSpan.letterSpacing, stopSpan.letterSpacing, fraction)
    // A missing baseline shift counts as a multiplier of 0, so a superscript can blend in from
    // plain text.
    val baselineShift = lerp(
        startSpan.baselineShift?.multiplier ?: 0f,
        stopSpan.baselineShift?.multiplier ?: 0f,
        fraction
    )
    // A missing transform is TextGeometricTransform.None, meaning scale 1 and skew 0, so scaleX
    // and skewX blend from neutral values.
    val startTransform = startSpan.textGeometricTransform ?: TextGeometricTransform.None
    val stopTransform = stopSpan.textGeometricTransform ?: TextGeometricTransform.None
    val textGeometricTransform = TextGeometricTransform(
        lerp(startTransform.scaleX, stopTransform.scaleX, fraction),
        lerp(startTransform.skewX, stopTransform.skewX, fraction)
    )
    val localeList = lerpDiscrete(startSpan.localeList, stopSpan.localeList, fraction)
    val background = lerp(startSpan.background, stopSpan.background, fraction)
    val textDecoration = lerpDiscrete(startSpan.textDecoration, stopSpan.textDecoration, fraction)
    val startShadow = startSpan.shadow
    val stopShadow = stopSpan.shadow
    // A missing shadow fades in or out from a transparent copy of the other one when the flag is set
    val shadow = if (!k2.t_2.a) {
        // Without the flag, each missing shadow is replaced by a default Shadow before blending,
        // so the result is never null here.
        lerp(startShadow ?: Shadow(), stopShadow ?: Shadow(), fraction)
    } else if (startShadow == null && stopShadow == null) {
        null
    } else if (startShadow == null) {
        // Only the color's alpha differs between the faded copy and the target, so offset and blur
        // stay fixed while the shadow fades in.
        val target = stopShadow!!
        lerp(Shadow(target.color.copy(alpha = 0f), target.offset, target.blurRadius), target, fraction)
    } else if (stopShadow == null) {
        // This is the reverse case: the start shadow keeps its offset and blur and fades to fully
        // transparent.
        lerp(startShadow, Shadow(startShadow.color.copy(alpha = 0f), startShadow.offset, startShadow.blurRadius), fraction)
    } else {
        lerp(startShadow, stopShadow, fraction)
    }
    val startPlatformSpan = startSpan.platformStyle
    val stopPlatformSpan = stopSpan.platformStyle
    // The result is null only when both sides lack a platform span style. Otherwise the start's
    // style is kept, or Default when the start has none, and the stop side's value is not used.
    val platformSpanStyle = if (startPlatformSpan == null && stopPlatformSpan == null) {
        null
    } else {
        startPlatformSpan ?: PlatformSpanStyle.Default
    }
    val drawStyle = lerpDiscrete(startSpan.drawStyle, stopSpan.drawStyle, fraction)
    val spanStyle = SpanStyle(
        foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        letterSpacing, BaselineShift(baselineShift), textGeometricTransform, localeList, background,
        textDecoration, shadow, platformSpanStyle, drawStyle
    )

    val startParagraph = start.paragraphStyle
    val stopParagraph = stop.paragraphStyle
    val textAlign = lerpDiscrete(startParagraph.textAlign, stopParagraph.textAlign, fraction)
    val textDirection = lerpDiscrete(startParagraph.textDirection, stopParagraph.textDirection, fraction)
    val lineHeight = lerpTextUnitInheritable(startParagraph.lineHeight, stopParagraph.lineHeight, fraction)
    val startIndent = startParagraph.textIndent ?: TextIndent.None
    val stopIndent = stopParagraph.textIndent ?: TextIndent.None
    val textIndent = TextIndent(
        lerpTextUnitInheritable(startIndent.firstLine, stopIndent.firstLine, fraction),
        lerpTextUnitInheritable(startIndent.restLine, stopIndent.restLine, fraction)
    )
    // Paragraph platform styles follow three cases. Both null gives null. A single null side
    // becomes Default. A new style is built from discrete picks only when the two sides disagree
    // on includeFontPadding, and otherwise the start style, or Default, is kept as it is.
    var startPlatformParagraph = startParagraph.platformStyle
    var stopPlatformParagraph = stopParagraph.platformStyle
    if (startPlatformParagraph == null && stopPlatformParagraph == null) {
        startPlatformParagraph = null
    } else {
        if (startPlatformParagraph == null) {
            startPlatformParagraph = PlatformParagraphStyle.Default
        }
        if (stopPlatformParagraph == null) {
            stopPlatformParagraph = PlatformParagraphStyle.Default
        }
        // When includeFontPadding matches, emojiSupportMatch also comes from the start side, even
        // if the two sides differ on it.
        if (startPlatformParagraph.includeFontPadding != stopPlatformParagraph.includeFontPadding) {
            startPlatformParagraph = PlatformParagraphStyle(
                lerpDiscrete(startPlatformParagraph.emojiSupportMatch, stopPlatformParagraph.emojiSupportMatch, fraction),
                lerpDiscrete(startPlatformParagraph.includeFontPadding, stopPlatformParagraph.includeFontPadding, fraction)
            )
        }
    }
    val lineHeightStyle = lerpDiscrete(startParagraph.lineHeightStyle, stopParagraph.lineHeightStyle, fraction)
    val lineBreak = lerpDiscrete(startParagraph.lineBreak, stopParagraph.lineBreak, fraction)
    val hyphens = lerpDiscrete(startParagraph.hyphens, stopParagraph.hyphens, fraction)
    val textMotion = lerpDiscrete(startParagraph.textMotion, stopParagraph.textMotion, fraction)
    val paragraphStyle = ParagraphStyle(
        textAlign, textDirection, lineHeight, textIndent, startPlatformParagraph, lineHeightStyle,
        lineBreak, hyphens, textMotion
    )
    return TextStyle(spanStyle, paragraphStyle)
}

/**
 * Maps a payment decline or error code to a localized message. Codes with more than one spelling,
 * such as incorrect or invalid number and cvc, share one string. A null or unknown code falls to
 * the else branch and returns null, so callers can try another source.
 */
internal fun Context.getDeclineMessage(code: String?): String? {
    val resId = when (code) {
        "processing_error" -> R.string.stripe_processing_error
        "incorrect_number", "invalid_number" -> R.string.stripe_invalid_card_number
        "invalid_expiry_month" -> R.string.stripe_invalid_expiry_month
        "invalid_expiry_year" -> R.string.stripe_invalid_expiry_year
        "invalid_cvc", "incorrect_cvc" -> R.string.stripe_invalid_cvc
        "invalid_owner_name" -> R.string.stripe_invalid_owner_name
        "invalid_bank_account_iban" -> R.string.stripe_invalid_bank_account_iban
        "expired_card" -> R.string.stripe_expired_card
        "card_declined" -> R.string.stripe_card_declined
        "generic_decline" -> R.string.stripe_generic_decline
        else -> return null
    }
    // Resolved through the receiving Context, so the text follows that context's locale and
    // configuration.
    return getString(resId)
}

/**
 * Shortens long text for error messages. Text under 200 characters is returned unchanged. With a
 * focus index, the result is a window of about 30 characters on each side of it. With -1, the
 * result is the last 60 characters. Five dots mark each side that was cut.
 */
internal fun CharSequence.abbreviate(focusedIndex: Int): CharSequence {
    // Short text gains nothing from trimming, so it comes back as the same instance.
    if (length < 200) return this

    return when {
        // For example, with length 500 and focusedIndex 10, the start index is -20 and is clamped
        // to 0 with no prefix. The end index is 40, which is below 500, so the result is
        // characters 0..40 followed by five dots.
        focusedIndex != -1 -> {
            val startIndex = focusedIndex - 30
            val endIndex = focusedIndex + 30

            // Dots are added only on a side where text was actually dropped. A window reaching the
            // start or the end has no marker on that side.
            val prefix = if (startIndex <= 0) "" else "....."
            val postfix = if (endIndex >= length) "" else "....."
            prefix + subSequence(max(startIndex, 0), min(endIndex, length)).toString() + postfix
        }
        // With no focus, the tail is kept, because the last output is most useful when a message
        // is built at the failure point.
        length > 60 -> "....." + subSequence(length - 60, length).toString()
        else -> this
    }
}

/**
 * The holder's target must be a StatusListener, and the cast throws ClassCastException for any
 * other type.
 */
fun postStatus(callbackHolder: CallbackHolder, status: io.radar.sdk.n_2) {
    io.radar.sdk.Radar.f().post(io.radar.sdk.q_2(callbackHolder.target as StatusListener, status, null, false))
}

/**
 * Forwards straight to the reporter. The exception defaults to null and the extra parameters
 * default to an empty map, so callers can report a bare event.
 */
fun reportFailure(
    reporter: FailureReporter,
    event: FailureEvent,
    exception: StripeException? = null,
    additionalParams: Map<String, String> = emptyMap()
) {
    reporter.report(event, exception, additionalParams)
}

/**
 * Returns a copy of the style with every unspecified or null property replaced by a concrete
 * default: default color and size, Normal weight and style, all font synthesis, default family, no
 * shift or transform, the current locale, Start alignment, Simple line break, no hyphens and
 * Static motion. The text direction is resolved against the given layout direction. Platform
 * styles and line-height style pass through unchanged.
 */
fun resolveTextStyleDefaults(style: TextStyle, direction: LayoutDirection): TextStyle {
    val span = style.spanStyle
    val spanForeground = span.textForegroundStyle
    // Unspecified is checked by equality, so any set color or brush is kept as it is.
    val foreground = if (spanForeground == TextForegroundStyle.Unspecified) DefaultColorForegroundStyle else spanForeground
    val fontSize = if (span.fontSize.isUnspecified) DefaultFontSize else span.fontSize
    val fontWeight = span.fontWeight ?: FontWeight.Normal
    val fontStyle = span.fontStyle ?: FontStyle.Normal
    val fontSynthesis = span.fontSynthesis ?: FontSynthesis.All
    val fontFamily = span.fontFamily ?: FontFamily.Default
    val fontFeatureSettings = span.fontFeatureSettings ?: ""
    val letterSpacing = if (span.letterSpacing.isUnspecified) DefaultLetterSpacing else span.letterSpacing
    val shiftMultiplier = span.baselineShift?.multiplier ?: 0f
    // A NaN shift falls back to no shift
    val baselineShift = BaselineShift(if (shiftMultiplier.isNaN()) 0f else shiftMultiplier)
    val textGeometricTransform = span.textGeometricTransform ?: TextGeometricTransform.None
    // LocaleList.current is read at call time, so the same style resolved under different system
    // locales can give different results.
    val localeList = span.localeList ?: LocaleList.current
    val background = if (span.background.isUnspecified) DefaultBackgroundColor else span.background
    val textDecoration = span.textDecoration ?: TextDecoration.None
    val shadow = span.shadow ?: Shadow.None
    val drawStyle = span.drawStyle ?: Fill
    val spanStyle = SpanStyle(
        foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration,
        shadow, span.platformStyle, drawStyle
    )

    val paragraph = style.paragraphStyle
    val textAlign = if (paragraph.textAlign == TextAlign.Unspecified) TextAlign.Start else paragraph.textAlign
    // Content becomes ContentOrLtr or ContentOrRtl, so text with no strong directional characters
    // still falls back to the layout direction. Unspecified becomes plain Ltr or Rtl. Any explicit
    // direction is kept.
    val textDirection = when (paragraph.textDirection) {
        TextDirection.Content -> when (direction) {
            LayoutDirection.Ltr -> TextDirection.ContentOrLtr
            LayoutDirection.Rtl -> TextDirection.ContentOrRtl
        }
        TextDirection.Unspecified -> when (direction) {
            LayoutDirection.Ltr -> TextDirection.Ltr
            LayoutDirection.Rtl -> TextDirection.Rtl
        }
        else -> paragraph.textDirection
    }
    val lineHeight = if (paragraph.lineHeight.isUnspecified) DefaultLineHeight else paragraph.lineHeight
    val textIndent = paragraph.textIndent ?: TextIndent.None
    val lineBreak = if (paragraph.lineBreak == LineBreak.Unspecified) LineBreak.Simple else paragraph.lineBreak
    val hyphens = if (paragraph.hyphens == Hyphens.Unspecified) Hyphens.None else paragraph.hyphens
    val textMotion = paragraph.textMotion ?: TextMotion.Static
    val paragraphStyle = ParagraphStyle(
        textAlign, textDirection, lineHeight, textIndent, paragraph.platformStyle, paragraph.lineHeightStyle,
        lineBreak, hyphens, textMotion
    )
    // The style's own platformStyle is carried over, so resolution never drops platform settings.
    return TextStyle(spanStyle, paragraphStyle, style.platformStyle)
}

// Stores an argument of the most recently pushed operation
fun OperationBuffer.setObject(parameter: Int, value: Any?) {
    // The last pushed operation's objects take the final slots of objectArgs, so its base index is
    // objectArgsSize minus its object count. For example, with size 7 and 3 objects, the base is
    // 4, and parameter 1 writes index 5. This needs at least one pushed operation and a parameter
    // below that count.
    objectArgs[objectArgsSize - opCodes[opCodesSize - 1].objects + parameter] = value
}

/**
 * Same indexing as setObject, but for two arguments. The base is computed once, and the array
 * reference is read once, for both writes.
 */
fun OperationBuffer.setObjects(parameter1: Int, value1: Any?, parameter2: Int, value2: Any?) {
    val base = objectArgsSize - opCodes[opCodesSize - 1].objects
    val args = objectArgs
    args[parameter1 + base] = value1
    args[base + parameter2] = value2
}

/**
 * Converts an android.graphics.Rect to an android.util.Size using its current width and height.
 */
fun Rect.toSize() = Size(width(), height())

/**
 * Must be called inside composition, because it reads LocalResources.current. The format arguments
 * are spread into getString, so placeholders in the resource are filled in order.
 */
@Composable
fun readString(id: Int, vararg formatArgs: Any): String {
    return LocalResources.current.getString(id, *formatArgs)
}

/**
 * Version without arguments, for strings that have no format placeholders. It reads the same
 * composition local.
 */
@Composable
fun readString(id: Int): String {
    return LocalResources.current.getString(id)
}

/**
 * Never returns. The lexer's fail throws with the bad value in the message and a hint on the
 * builder flag that allows special floating-point values.
 */
internal fun AbstractJsonLexer.throwInvalidFloatingPointDecoded(result: Number): Nothing {
    fail(
        "Unexpected special floating-point value $result. By default, non-finite floating point values are prohibited because they do not conform JSON specification",
        hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
    )
}

/**
 * Maps a Compose StrokeCap to the android.graphics.Paint cap. Any value outside the three known
 * caps falls back to BUTT.
 */
internal fun StrokeCap.toStrokeCap() = when (this) {
    StrokeCap.Butt -> Paint.Cap.BUTT
    StrokeCap.Round -> Paint.Cap.ROUND
    StrokeCap.Square -> Paint.Cap.SQUARE
    else -> Paint.Cap.BUTT
}

/**
 * Maps a Compose StrokeJoin to the Paint join. Values other than the three known joins fall back
 * to MITER.
 */
internal fun StrokeJoin.toStrokeJoin() = when (this) {
    StrokeJoin.Miter -> Paint.Join.MITER
    StrokeJoin.Round -> Paint.Join.ROUND
    StrokeJoin.Bevel -> Paint.Join.BEVEL
    else -> Paint.Join.MITER
}

/**
 * Renders the inspector tree as text, one node per line, with a dot for each depth level. The
 * nodes are first flattened with the filter, then ordered by top, then left, then name, so output
 * stays stable across runs. For example, a node Text with id 5 and one child gives "|Text:5"
 * followed by ".|Child:6".
 */
fun dumpNodeTree(nodes: List<InspectorNode>, indent: Int, filter: (InspectorNode) -> Boolean): String {
    val prefix = ".".repeat(indent)
    val builder = StringBuilder()
    // Sorting on bounds makes siblings read in screen order, top to bottom and then left to right,
    // whatever order the tree stored them in.
    val sorted = flattenNodes(nodes, filter).sortedWith(
        compareBy({ it.bounds.top }, { it.bounds.left }, { it.name })
    )
    for (node in sorted) {
        // A null location marks a placeholder node made by flattenNodes, which prints as <root>
        // instead of a name and id.
        if (node.location != null) {
            builder.append(prefix + "|" + node.name + ":" + node.id)
            builder.append('\n')
        } else {
            builder.append(prefix + "|<root>")
            builder.append('\n')
        }
        // The recursion increases the dot prefix by one. trim removes the trailing newline, so a
        // childless node adds no blank line. The dots are not whitespace, so they stay.
        val childDump = dumpNodeTree(node.children, indent + 1, filter).trim()
        if (childDump.isNotEmpty()) {
            builder.append(childDump)
            builder.append('\n')
        }
    }
    return builder.toString()
}

/**
 * Builds the encoder message for NaN or infinite values, naming the map key and the value.
 * abbreviate(-1) keeps only the last 60 characters of long output, so the message shows where
 * encoding stopped.
 */
internal fun nonFiniteValueMessage(value: Number, key: String, output: String): String {
    return "Unexpected special floating-point value $value with key $key. By default, " +
        "non-finite floating point values are prohibited because they do not conform JSON specification. " +
        "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
        "Current output: " + output.abbreviate(-1)
}

/**
 * A full-width, tappable row with a plus icon and a label resolved from a string resource. id
 * becomes the test tag.
 */
@Composable
fun AddItemRow(textRes: Int, onClick: () -> Unit, id: String) {
    // The padding is applied after clickable, so the 20dp padded area is also part of the touch
    // target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(20.dp)
            .withTestId(id),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.plus_add_item),
            contentDescription = "",
            modifier = Modifier.size(25.dp)
        )
        HorizontalSpacerMedium()
        Text(text = readString(textRes), style = AppTypography.label)
    }
}

/**
 * Lists addresses as stacked entries. Tapping an entry selects it through onSelect, and the edit
 * text inside calls onEdit. The outer column's top padding reuses the horizontal padding value.
 */
@Composable
fun AddressList(addresses: List<Address>, onClick: AddressClickListener) {
    val horizontalPadding = 22.dp
    Column(modifier = Modifier.fillMaxWidth().padding(top = horizontalPadding)) {
        for (address in addresses) {
            // This clickable wraps the whole entry. The inner edit text has its own clickable,
            // which takes taps on that text, so those taps reach onEdit and not onSelect.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick.onSelect(address) }
                    .padding(start = horizontalPadding, end = horizontalPadding)
            ) {
                val address1 = address.address1
                val address2 = address.address2 ?: ""
                val cityStateZip = address.cityStateZip
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.home), contentDescription = "address")
                    Spacer(Modifier.width(5.dp))
                    // address1 is asserted non-null, so an address without it throws
                    // NullPointerException during composition.
                    Text(text = address1!!, style = AppTypography.title)
                }
                Text(text = "$address2 $cityStateZip", style = AppTypography.body)
                // The phone line appears only when a primary phone exists. formatNumber with the
                // US region can return null for input it cannot format, and the raw number is
                // shown then.
                address.primaryPhone?.let { primaryPhone ->
                    Text(text = PhoneNumberUtils.formatNumber(primaryPhone, "US") ?: primaryPhone, style = AppTypography.body)
                }
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.edit_pencil_filled), contentDescription = "edit")
                    Spacer(Modifier.width(3.dp))
                    // Only this text is tappable for editing. The pencil icon beside it has no
                    // click handler.
                    Text(
                        text = readString(R.string.edit_gift_card),
                        modifier = Modifier.clickable { onClick.onEdit(address) },
                        style = AppTypography.heading.copy(color = AppColors.link)
                    )
                }
                Spacer(Modifier.height(16.dp))
                com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, currentComposer, 0, 3)
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Builds, but does not throw, the encoder exception for a non-finite receiver value. The message
 * text matches nonFiniteValueMessage apart from the missing key, and it also trims the output with
 * abbreviate(-1).
 */
internal fun Number.NonFiniteNumberException(output: String): JsonEncodingException {
    return JsonEncodingException(
        "Unexpected special floating-point value $this. By default, " +
            "non-finite floating point values are prohibited because they do not conform JSON specification. " +
            "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
            "Current output: " + output.abbreviate(-1)
    )
}

/**
 * Builds the exception for map keys whose descriptor kind is neither primitive nor enum. The
 * message names the type's serial name and kind, and points to the builder option that encodes
 * such maps as flat key and value arrays.
 */
internal fun InvalidKeyKindException(keyDescriptor: SerialDescriptor): JsonEncodingException {
    return JsonEncodingException(
        "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
            "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'.\n" +
            "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
    )
}

/**
 * A non-negative offset puts the position at the front of the message, so offset 12 and "x" give
 * "Unexpected JSON token at offset 12: x". A negative offset leaves the message bare.
 */
internal fun JsonDecodingException(offset: Int, message: String): JsonDecodingException {
    val errorMessage = if (offset >= 0) {
        "Unexpected JSON token at offset $offset: $message"
    } else {
        message
    }
    return JsonDecodingException(errorMessage)
}

/**
 * Adds the input to the message, trimmed around the error offset by abbreviate. For example,
 * offset 300 in long input shows characters 270..330 between dot markers.
 */
internal fun JsonDecodingException(offset: Int, message: String, input: CharSequence): JsonDecodingException {
    return JsonDecodingException(offset, message + "\nJSON input: " + input.abbreviate(offset))
}

/**
 * Shows merch card content inside a rounded, raised Material card that fills the width and has the
 * test tag combo_merch_card.
 */
@Composable
fun MenuMerchCardView(data: MenuMerchCard, onCtaPress: () -> Unit) {
    // mergeDescendants combines the card's children into one accessibility node, so screen readers
    // announce the card as a unit.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .withTestId("combo_merch_card")
            .wrapContentHeight()
            .semantics(mergeDescendants = true) {},
        shape = RoundedCornerShape(16.dp),
        elevation = 10.dp
    ) {
        // MerchCardContent returns a composable lambda, which is invoked here with the current
        // composer.
        MerchCardContent(data, onCtaPress).invoke(currentComposer, 0)
    }
}

/**
 * Draws nothing at all for an empty list, so callers need not check first. Otherwise a themed
 * Material 3 card wraps the option content.
 */
@Composable
fun ProgramOptionsCard(title: String, programOptions: List<*>, modifier: Modifier = Modifier) {
    if (programOptions.isNotEmpty()) {
        Material3Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(AppDimens.cardCornerRadius),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = AppDimens.cardElevation)
        ) {
            ProgramOptionsContent(title, programOptions)
        }
    }
}

/**
 * Shows a titled section with a subtitle and one PlanOptionCard for each plan, in list order, on
 * the card background color.
 */
@Composable
fun PickYourPlan(pickYourPlanData: PickYourPlanData) {
    val titleStyle = AppTypography.title
    val subtitleStyle = AppTypography.body
    val subtitleBottomSpacing = AppDimens.subtitleBottomSpacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground, RectangleShape)
            .padding(
                start = AppDimens.sectionStartPadding,
                top = AppDimens.itemSpacing,
                end = AppDimens.sectionEndPadding,
                bottom = AppDimens.sectionBottomPadding
            )
    ) {
        Material3Text(text = pickYourPlanData.title, style = titleStyle)
        Material3Text(
            text = pickYourPlanData.subCopy,
            modifier = Modifier.padding(bottom = subtitleBottomSpacing),
            style = subtitleStyle
        )
        // Each plan gets its own card, and selection styling comes from each plan's own state.
        for (plan in pickYourPlanData.plans) {
            PlanOptionCard(plan)
        }
    }
}

/**
 * Lays out a menu category as three sibling blocks: a padded header with name, optional
 * description and a merch card or promo; the product grid; and an optional footer. A large spacer
 * ends the section. Only the header column carries the 12dp side padding.
 */
@Composable
fun MenuCategorySection(
    category: ProductGridCategory,
    footer: CategoryFooter? = null,
    onPress: (Any) -> Unit,
    onFavoritePress: (Any) -> Unit,
    onAddPress: (Any) -> Unit,
    onItemVisible: (Any) -> Unit = {},
    promo: CategoryPromo? = null,
    onPromoPress: (Any) -> Unit = {},
    onMerchCtaPress: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        StyledText(
            text = category.name,
            style = AppTypography.heading,
            textAlign = TextAlign.Left,
            color = AppColors.categoryTitle
        )
        category.description?.let { description ->
            VerticalSpacerSmall()
            StyledText(
                text = description,
                style = AppTypography.subheading,
                textAlign = TextAlign.Left,
                color = AppColors.categoryDescription
            )
        }
        VerticalSpacerMedium()
        // A merch card takes the place of the promo
        category.merchCardData?.let { MenuMerchCardView(it, onMerchCtaPress) } ?: run {
            if (promo != null) {
                com.stripe.android.camera.p_2.d(promo, onPromoPress, currentComposer, 8)
            }
        }
    }
    // This column is a sibling of the header, so the grid sits outside the header's side padding.
    Column(
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only items of type ProductGridItem reach the grid, and any other item types in the
        // category are dropped silently.
        ProductGrid(category.items.filterIsInstance<ProductGridItem>(), onPress, onFavoritePress, onAddPress, onItemVisible)
    }
    // The footer and the medium spacer before it appear only when a footer is given.
    if (footer != null) {
        VerticalSpacerMedium()
        com.adobe.marketing.mobile.internal.util.g_2.f(footer, currentComposer, 8)
    }
    VerticalSpacerLarge()
}

/**
 * A clickable plan card whose 2dp border color shows whether the plan is selected. Clicks go to
 * the state's onClick.
 */
@Composable
fun PlanOptionCard(state: PlanOptionState) {
    val borderColor = if (state.isSelected) AppColors.selectedBorder else AppColors.unselectedBorder
    // The arguments are positional: click handler, modifier, enabled set to true, shape, colors,
    // null in the elevation slot, then the border.
    SelectableCard(
        state.onClick,
        Modifier.fillMaxWidth().padding(top = AppDimens.sectionStartPadding),
        true,
        RoundedCornerShape(8.dp),
        CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        null,
        BorderStroke(2.dp, borderColor)
    ) {
        PlanOptionContent(state)
    }
}

/**
 * Shows the price. When an original price is given, it follows in a struck-through, separate color
 * to mark a discount.
 */
@Composable
fun PriceText(price: String, originalPrice: String?) {
    Row {
        Material3Text(
            text = price,
            modifier = Modifier.padding(end = AppDimens.itemSpacing),
            style = AppTypography.body
        )
        if (originalPrice != null) {
            Material3Text(
                text = originalPrice,
                color = AppColors.strikethroughPrice,
                textDecoration = TextDecoration.LineThrough,
                style = AppTypography.body
            )
        }
    }
}

/**
 * Builds the action row above a portion's price. Edit takes priority over Add, favorite is
 * optional, and the price with an inline icon sits at the end. Either the favorite block or a
 * weighted spacer takes the free width, so the price always stays at the right edge. isSelected is
 * not read in this body.
 */
@Composable
fun PortionPriceActions(
    portionPrice: PortionPrice,
    showFavorite: Boolean,
    onAddClick: () -> Unit,
    onEditClick: () -> Unit = {},
    showAdd: Boolean = true,
    showEdit: Boolean = false,
    onFavoriteClick: () -> Unit,
    isFavorite: Boolean,
    isSelected: Boolean
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showEdit is true, the add button is skipped even if showAdd is also true.
        if (showEdit) {
            Row(
                modifier = Modifier.clickable { onEditClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_edit_pencil),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )
                Spacer(Modifier.width(4.dp))
                Text(text = readString(R.string.edit), style = AppTypography.label)
            }
        } else if (showAdd) {
            // The button labels are read from the context, not through readString, and passed with
            // the shared load state of AddToCartHelper.
            val add = context.getString(R.string.add)
            val added = context.getString(R.string.added)
            val buttonState = AddToCartHelper.loadState
            coil.util.k_2.b(null, add, added, onAddClick, null, AddButtonStyle.DEFAULT, buttonState, currentComposer, 0x30000)
        }
        // The spacers and divider call between Add and favorite appear only when Add is also
        // requested. That check reads showAdd, even in the case where edit replaced the add
        // button.
        if (showFavorite) {
            if (showAdd) {
                HorizontalSpacerSmall()
                com.adobe.marketing.mobile.internal.util.h_2.J(0f, null, 0L, currentComposer, 0, 7)
                HorizontalSpacerSmall()
            }
            // weight(1f) lets the favorite block absorb the spare width, which keeps the price at
            // the far right. It toggles without a ripple effect.
            Row(
                modifier = Modifier.weight(1f).clickableWithoutRipple(onClick = { onFavoriteClick() }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(if (isFavorite) R.drawable.star_filled_green else R.drawable.star_outlined_green),
                    contentDescription = null
                )
                Spacer(Modifier.width(4.dp))
                Text(text = readString(R.string.favorite), style = AppTypography.label)
            }
        } else {
            // With no favorite, this spacer takes over the spare width so the price still ends up
            // on the right.
            Spacer(Modifier.weight(1f))
        }
        // The price text refers to the sip club icon by its drawable id
        val torsaDexIconId = R.drawable.ico_sip_club.toString()
        // The map key must match the inline-content id used inside pricePortionText, or the icon
        // is not drawn. The placeholder reserves 20sp square, centered on the text line.
        val inlineContent = mapOf(
            torsaDexIconId to InlineTextContent(
                Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter)
            ) {
                Image(painter = painterResource(R.drawable.ico_sip_club), contentDescription = null)
            }
        )
        // The content description is set to the plain text, so screen readers read the price
        // without the inline image placeholder.
        Text(
            text = portionPrice.pricePortionText,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = portionPrice.pricePortionText.text
            },
            inlineContent = inlineContent,
            style = AppTypography.heading
        )
    }
}

/**
 * Unpacks two packed Longs into a geometry Rect. Each Long holds two Float bit patterns: the high
 * 32 bits are x or width and the low 32 bits are y or height. Left and top come from offset. Right
 * and bottom add the unpacked width and height to them.
 */
fun packedRect(offset: Long, size: Long): GeometryRect {
    // The shift and mask isolate each 32-bit half before fromBits reinterprets its raw bits as a
    // Float, so no numeric conversion happens.
    val left = Float.fromBits((offset shr 32).toInt())
    val top = Float.fromBits((offset and 0xffffffffL).toInt())
    return GeometryRect(
        left,
        top,
        left + Float.fromBits((size shr 32).toInt()),
        top + Float.fromBits((size and 0xffffffffL).toInt())
    )
}

/**
 * Logs at FINE level through the runner's logger: queue name, message and task name.
 */
fun logTask(task: QueuedTask, queue: WorkQueue, message: String) {
    // "%-22s" left-aligns the message and pads it to 22 characters, so task names line up in
    // columns.
    WorkRunner.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}

/**
 * Appends comma-separated question marks, so count 3 gives "?,?,?". A count of zero or less
 * appends nothing.
 */
fun appendPlaceholders(count: Int, builder: StringBuilder) {
    for (i in 0 until count) {
        builder.append("?")
        if (i < count - 1) builder.append(",")
    }
}

/**
 * require throws IllegalArgumentException with a fixed message when the attribute has no value in
 * the typed array.
 */
internal fun TypedArray.requireAttribute(attributeResId: Int) {
    require(hasValue(attributeResId)) { "Attribute not defined in set." }
}

/**
 * Finds a lifecycle owner and a ViewModel store for the view and passes both, with the view model
 * of that class, to the action. When either one cannot be found, the action is skipped without any
 * error.
 */
fun View.withViewModel(
    viewModelStoreOwner: ViewModelStoreOwner?,
    action: (LifecycleOwner, com.stripe.android.view.r1_2) -> Unit
) {
    val lifecycleOwner = findViewTreeLifecycleOwner()
    // An explicit store owner wins. Only when none is passed does the view tree lookup supply one.
    val storeOwner = viewModelStoreOwner ?: findViewTreeViewModelStoreOwner()
    if (lifecycleOwner != null && storeOwner != null) {
        // The factory gets the application context, not the view's context.
        val factory = com.stripe.android.view.o1_2(context.applicationContext)
        action(lifecycleOwner, ViewModelProvider(storeOwner, factory)[com.stripe.android.view.r1_2::class.java])
    }
}

/**
 * Keeps parent allergens whose group appears among the groups in filterList, and returns their
 * localized names. Entries with a null i18nName are left out.
 */
fun ArrayList<SelectableAllergen>.getParentAllergenNames(filterList: List<SelectableAllergen>): ArrayList<String> {
    // The group list from filterList is rebuilt for every element tested, so cost grows with the
    // product of both list sizes.
    return filter { allergen ->
        filterList.map { it.group }.contains(allergen.group) && allergen.isParent
    }.mapNotNullTo(ArrayList()) { it.i18nName }
}

/**
 * Returns a map holding only the entries whose values are not null, now typed as non-null strings.
 */
public fun Map<String, String?>.filterNonNullEntries(): Map<String, String> {
    val condensed = mutableListOf<Pair<String, String>>()
    for (entry in entries) {
        entry.value?.let { condensed.add(entry.key to it) }
    }

    // toMap on a list keeps insertion order, so the entries keep the order of the source map's
    // iteration.
    return condensed.toMap()
}

// Lifts children of nodes without a location up to their nearest located ancestor
fun flattenNodes(nodes: List<InspectorNode>, filter: (InspectorNode) -> Boolean): ArrayList<InspectorNode> {
    // Works bottom-up: each child list is flattened first, then each node is rebuilt or replaced.
    // A node that fails the filter becomes a placeholder named <root>, with id -1, zero bounds and
    // a null location. Its parent then lifts its children in place of it.
    val result = ArrayList<InspectorNode>()
    for (node in nodes) {
        val children = ArrayList<InspectorNode>()
        for (child in flattenNodes(node.children, filter)) {
            // Unlocated children are dropped and their own children take their place. For example,
            // A over placeholder P over B becomes A over B.
            children.addAll(if (child.location == null) child.children else listOf(child))
        }
        // Nodes that pass the filter are rebuilt with the new child list, and every other field is
        // copied.
        val replacement = if (filter(node)) {
            listOf(
                InspectorNode(
                    node.name, node.id, node.bounds, node.location, children, node.layoutInfo, node.description
                )
            )
        } else {
            // At the top level there is no parent to lift from, so a placeholder stays in the
            // result. dumpNodeTree prints it as <root>.
            listOf(InspectorNode("<root>", -1, IntRect.Zero, null, children, null, null))
        }
        result.addAll(replacement)
    }
    return result
}

/**
 * Formats a nanosecond duration as a number in s, ms or µs, right-aligned to six characters.
 * Values are rounded half away from zero. The thresholds sit at 999_500 so that a value rounding
 * up moves to the next unit: 999_499 ns gives 999 µs, but 999_500 ns gives 1 ms.
 */
internal fun formatTime(nanos: Long): String {
    // Negative values subtract the half unit and positive values add it, so -1_500_000 ns gives -2
    // ms and 1_234_567 ns gives 1 ms.
    val s = when {
        nanos <= -999_500_000L -> "${(nanos - 500_000_000) / 1_000_000_000} s "
        nanos <= -999_500L -> "${(nanos - 500_000) / 1_000_000} ms"
        nanos <= 0L -> "${(nanos - 500) / 1000} \u00b5s"
        nanos < 999_500L -> "${(nanos + 500) / 1000} \u00b5s"
        nanos < 999_500_000L -> "${(nanos + 500_000) / 1_000_000} ms"
        else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
    }
    // The "s " strings carry a trailing space, so every unit takes two characters and "%6s" lines
    // up all the columns.
    return String.format("%6s", s)
}

/**
 * Returns how far to shift an ellipsized left-to-right line whose left edge starts before 0, so
 * the visible part and the ellipsis fit the layout. Any other line returns 0.
 */
internal fun Layout.getLeftEllipsisOffset(line: Int, paint: Paint): Float {
    val lineLeft = getLineLeft(line)
    if (
        getEllipsisCount(line) > 0 &&
        getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT &&
        lineLeft < 0
    ) {
        val lineStart = getLineStart(line)
        // The ellipsis start is measured from the line's left edge, and adding the width of the
        // "…" glyph gives the width the line needs up to and including the ellipsis.
        val ellipsisStart = getPrimaryHorizontal(lineStart + getEllipsisStart(line)) - lineLeft
        val ellipsisWidth = paint.measureText("\u2026") + ellipsisStart
        // With width 100, lineLeft -20, ellipsis start 70 and a glyph of 10, the needed width is
        // 80, giving 20 + 20 = 40. Centered lines use half the leftover space: 20 + 10 = 30.
        return Math.abs(lineLeft) + when (getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> (width - ellipsisWidth) / 2F
            else -> width - ellipsisWidth
        }
    }
    return 0F
}

/**
 * Mirrors getLeftEllipsisOffset for right-to-left lines whose right edge goes past the layout
 * width. The result is negative or 0, so the line moves left.
 */
internal fun Layout.getRightEllipsisOffset(line: Int, paint: Paint): Float {
    if (
        getEllipsisCount(line) > 0 &&
        getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT &&
        width < getLineRight(line)
    ) {
        val lineStart = getLineStart(line)
        // For right-to-left text, the ellipsis start is the distance from the line's right edge
        // back to the ellipsis position.
        val ellipsisStart = getPrimaryHorizontal(lineStart + getEllipsisStart(line)).let {
            getLineRight(line) - it
        }
        val ellipsisWidth = paint.measureText("\u2026") + ellipsisStart
        // With width 100, lineRight 120, ellipsis position 50 and a glyph of 10, the needed width
        // is 80, giving -20 - 20 = -40. A centered line gives -20 - 10 = -30.
        return (width - getLineRight(line)) - when (getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> (width - ellipsisWidth) / 2F
            else -> width - ellipsisWidth
        }
    }
    return 0F
}

/**
 * Picks the first available message in order: the text for the decline code, then the text for the
 * backup code, then the primary message, then a generic retry string.
 */
fun resolveErrorMessage(
    primaryMessage: String?,
    declineCode: String?,
    backupCode: String?,
    context: Context
): String {
    // For example, decline code "unknown", backup code "expired_card" and any primary message give
    // the expired-card text, because known codes come before the raw message.
    return context.getDeclineMessage(declineCode)
        ?: context.getDeclineMessage(backupCode)
        ?: primaryMessage
        ?: context.getString(R.string.stripe_unexpected_error_try_again)
}

/**
 * Each read builds a new Intent with the token and type extras.
 */
val TokenResult.resultIntent: Intent
    get() {
        // Inside apply, this refers to the Intent, so the labeled this@resultIntent is needed to
        // reach the receiver's token and type.
        return Intent().apply {
            putExtra("token", this@resultIntent.token)
            putExtra("type", this@resultIntent.type)
        }
    }

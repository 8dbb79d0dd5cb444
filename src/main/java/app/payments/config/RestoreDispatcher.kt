/*
 * Picks one single-argument function by the integer kind fixed at construction, so one class can
 * stand in for many lambdas. Most kinds cast the argument to a saved form (an Int, Float or
 * positional List) and rebuild a Compose text object from it, a few configure or inspect the
 * argument, and the rest ignore it and return Unit. The caller must pass the type the chosen kind
 * casts to, or a ClassCastException is thrown.
 */
package app.payments.config

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import androidx.compose.ui.text.font.k0_2
import kotlinx.serialization.json.JsonBuilder
import com.braze.triggers.managers.a_2
import com.stripe.android.camera.p_2
import java.io.File
import androidx.compose.ui.text.LinkAnnotation.Url as AnnotatedTextHolder
import androidx.compose.ui.text.TextLinkStyles as CheckoutState
import androidx.compose.ui.text.ParagraphStyle as ParagraphStyleData
import androidx.compose.ui.text.AnnotatedString as PriceText
import androidx.compose.ui.text.TextRange as SelectionRange
import androidx.compose.ui.text.SpanStyle as SpanStyleData
import androidx.compose.ui.text.TextRange as TextRangeData
import text.TextSavers
import app.text.TextSpanBase
import androidx.compose.ui.text.font.FontStyle as FontStyleHolder
import androidx.compose.ui.text.style.BaselineShift as LetterSpacing
import androidx.compose.ui.text.style.TextIndent as TextDecorationHolder
import androidx.compose.ui.text.style.TextOverflow as TextOverflowHolder
import app.text.style.TextStyleDefaults
import androidx.compose.ui.text.style.TextGeometricTransform as TextStyleFamily
import app.text.style.TextStyleOption
import androidx.compose.ui.geometry.Offset as PackedOffset
import androidx.compose.ui.unit.TextUnit

/** Runs one of several small lambdas (mostly saver restores), chosen by [kind]. */
class RestoreDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind above 28, or any negative kind, falls through to the else branch.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            (value as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        // Kinds 1 to 5 ignore the argument, even null, and return Unit.
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> Unit
        5 -> Unit
        6 -> {
            // Passes the receiver along with the literal "Customize button".
            e0_2.g(value as SemanticsPropertyReceiver, "Customize button")
            Unit
        }
        7 -> Unit
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> Unit
        12 -> a_2.a(value as File)
        13 -> {
            e0_2.d(value as SemanticsPropertyReceiver)
            Unit
        }
        14 -> Unit
        // Yields a Boolean: true for a TextSpanBase that is not a ParagraphStyle, false for one
        // that is.
        15 -> value as TextSpanBase !is ParagraphStyleData
        // Renders the range half-open, so start 2 and end 5 become "[2, 5)".
        16 -> (value as TextRangeData).let { "[${it.start}, ${it.end})" }
        // Reads four entries in order and restores each through spanStyleSaver, leaving that slot
        // null when the entry is false or null.
        17 -> (value as List<Any?>).let {
            CheckoutState(
                (it[0]).let {
                    if (it != false && it != null) TextSavers.spanStyleSaver.restore(value = it) as SpanStyleData?
                    else null
                },
                (it[1]).let {
                    if (it != false && it != null) TextSavers.spanStyleSaver.restore(value = it) as SpanStyleData?
                    else null
                },
                (it[2]).let {
                    if (it != false && it != null) TextSavers.spanStyleSaver.restore(value = it) as SpanStyleData?
                    else null
                },
                (it[3]).let {
                    if (it != false && it != null) TextSavers.spanStyleSaver.restore(value = it) as SpanStyleData?
                    else null
                }
            )
        }
        // Index 0 holds the text and must be non-null; index 1 is restored through listSaver, or
        // left null when false or null.
        18 -> (value as List<Any?>).let {
            PriceText(
                (it[1]).let {
                    if (it != false && it != null) TextSavers.listSaver.restore(value = it) as List<Any?>?
                    else null
                },
                (it[0] as String?)!!
            )
        }
        19 -> FontStyleHolder(value as Int)
        20 -> (value as List<Any?>).let {
            // Reading through Number accepts Int or Double entries, so [1, 0.5] becomes 1f and
            // 0.5f.
            TextStyleFamily(
                (it[0] as Number).toFloat(),
                (it[1] as Number).toFloat()
            )
        }
        // Both indent amounts go through textUnitSaver's converter; a null entry or a null result
        // ends in a NullPointerException from the trailing !!.
        21 -> (value as List<Any?>).let { list ->
            TextDecorationHolder(
                list[0].let {
                    if ((it != false || TextSavers.textUnitSaver != null) && it != null) TextSavers.textUnitSaver!!.converter(
                        it
                    ) as TextUnit? else null
                }!!,
                list[1].let {
                    if ((it != false || TextSavers.textUnitSaver != null) && it != null) TextSavers.textUnitSaver!!.converter(
                        it
                    ) as TextUnit? else null
                }!!
            )
        }

        22 -> k0_2(value as Int)
        23 -> LetterSpacing(value as Float)
        24 -> (value as List<Any?>).let {
            // Start and end come from indices 0 and 1 and must be non-null Ints.
            SelectionRange(
                p_2.k((it[0] as Int?)!!, (it[1] as Int?)!!)
            )
        }

        // Color and offset come from indices 0 and 1 through colorSaver and offsetSaver; the blur
        // radius at index 2 must be a non-null Float.
        25 -> (value as List<Any?>).let { list ->
            Shadow(
                list[0].let {
                    if ((it != false || TextSavers.colorSaver != null) && it != null) TextSavers.colorSaver!!.converter(
                        it
                    ) as Color? else null
                }!!,
                list[1].let {
                    if ((it != false || TextSavers.offsetSaver != null) && it != null) TextSavers.offsetSaver!!.converter(
                        it
                    ) as PackedOffset? else null
                }!!,
                (list[2] as Float?)!!.toFloat()
            )
        }

        26 -> TextStyleDefaults(value as Int)
        // Index 0 is the URL and must be non-null; index 1 is restored through checkoutStateSaver,
        // which by import alias yields TextLinkStyles.
        27 -> (value as List<Any?>).let {
            AnnotatedTextHolder(
                (it[0] as String?)!!,
                it[1].let {
                    if (it != false && it != null) TextSavers.checkoutStateSaver.restore(value = it) as CheckoutState? else null
                }
            )
        }

        28 -> TextOverflowHolder(value as Int)
        else -> TextStyleOption(value as Int)
    }
}

// Stands in for Compose UI's text savers (the SaversKt helpers) under the names the first commit uses (package
// text): save() runs a saver in a scope, and the savers for a style, a text unit, an annotation's item and an
// annotated range; StyledItem is a text with its style, TaggedItem and RangeItem are annotated ranges.
package text

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.TextUnit

/** A text and the style it carries. */
class StyledItem(@JvmField val content: String, @JvmField val style: Any?)

/** An annotation over a range of a text: its tag and item. */
typealias TaggedItem = AnnotatedString.Range<Any?>

/** An annotated range of a text. */
typealias RangeItem = AnnotatedString.Range<Any?>

/** A value-class saver as compiled code holds it: [converter] restores a value from what was saved. */
class ValueSaver(@JvmField val converter: (Any) -> Any?)

/** Runs savers; a null value saves as false. */
object TextSavers {
    @JvmStatic
    fun <T, S : Any> save(value: T?, saver: Saver<T, S>, scope: SaverScope): Any =
        value?.let { with(saver) { scope.save(it) } } ?: false

    /** A style is kept as it is. */
    @JvmField val styleSaver: Saver<Any?, Any> = autoSaver()

    /** A span style, a list of ranges and a link's styles are kept as they are (the compiled names). */
    @JvmField val spanStyleSaver: Saver<Any?, Any> = autoSaver()
    @JvmField val listSaver: Saver<Any?, Any> = autoSaver()
    @JvmField val checkoutStateSaver: Saver<Any?, Any> = autoSaver()

    /** Value-class savers in compiled form: each [ValueSaver.converter] restores from the packed value. */
    @JvmField val textUnitSaver: ValueSaver? = ValueSaver { TextUnit(it as Long) }
    @JvmField val colorSaver: ValueSaver? = ValueSaver { Color((it as Long).toULong()) }
    @JvmField val offsetSaver: ValueSaver? = ValueSaver { Offset(it as Long) }

    /** A text unit is kept as its packed value. */
    @JvmField val unitSaver: Saver<TextUnit, Any> = Saver(save = { it.packed }, restore = { TextUnit(it as Long) })

    /** An annotation's item is kept as it is. */
    @JvmField val itemSaver: Saver<Any?, Any> = autoSaver()

    /** A range is kept as its item, start, end and tag. */
    @JvmField val rangeSaver: Saver<RangeItem, Any> = Saver(
        save = { arrayListOf(it.item, it.start, it.end, it.tag) },
        restore = {
            val list = it as List<*>
            AnnotatedString.Range(list[0], list[1] as Int, list[2] as Int, list[3] as String)
        },
    )
}

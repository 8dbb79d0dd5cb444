// Stands in for Compose UI's text input values (androidx.compose.ui.text.input).
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

@JvmInline
value class KeyboardType(val value: Int) {
    companion object {
        val Text = KeyboardType(1)
        val Ascii = KeyboardType(2)
        val Number = KeyboardType(3)
        val Phone = KeyboardType(4)
        val Uri = KeyboardType(5)
        val Email = KeyboardType(6)
        val Password = KeyboardType(7)
        val NumberPassword = KeyboardType(8)
        val Decimal = KeyboardType(9)
        /** Shrunk names the compiled forms read: e = [Number], f = [Phone]. */
        val e: KeyboardType = Number
        val f: KeyboardType = Phone
    }
}

@JvmInline
value class ImeAction(val value: Int) {
    companion object {
        val Default = ImeAction(1)
        val None = ImeAction(0)
        val Go = ImeAction(2)
        val Search = ImeAction(3)
        val Send = ImeAction(4)
        val Previous = ImeAction(5)
        val Next = ImeAction(6)
        val Done = ImeAction(7)
        /** Shrunk name of [Done], the one the compiled forms pass. */
        val j = Done
        /** Shrunk name of [None]. */
        val d = None
    }
}

@JvmInline
value class KeyboardCapitalization(val value: Int) {
    companion object {
        val None = KeyboardCapitalization(0)
        val Characters = KeyboardCapitalization(1)
        val Words = KeyboardCapitalization(2)
        val Sentences = KeyboardCapitalization(3)
    }
}

/** Maps offsets between the original text and what a [VisualTransformation] shows. */
interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
    fun transformedToOriginal(offset: Int): Int

    companion object {
        val Identity = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = offset
            override fun transformedToOriginal(offset: Int) = offset
        }

        /** [Identity] under its shrunk name. */
        val b: OffsetMapping get() = Identity
    }
}

class TransformedText(val text: AnnotatedString, val offsetMapping: OffsetMapping)

/** Changes how a field's text is shown (masks, separators). */
fun interface VisualTransformation {
    fun filter(text: AnnotatedString): TransformedText

    companion object {
        val None: VisualTransformation = VisualTransformation { TransformedText(it, OffsetMapping.Identity) }
    }
}

class PasswordVisualTransformation(val mask: Char = '\u2022') : VisualTransformation {
    override fun filter(text: AnnotatedString) = TransformedText(AnnotatedString(mask.toString().repeat(text.text.length)), OffsetMapping.Identity)
}

/** A field's text with its selection. */
class TextFieldValue(val annotatedString: AnnotatedString, val selection: TextRange = TextRange.Zero, val composition: TextRange? = null) {
    constructor(text: String = "", selection: TextRange = TextRange.Zero, composition: TextRange? = null) :
        this(AnnotatedString(text), selection, composition)

    /** The compiled constructor: (text, packed selection, defaults). */
    constructor(text: String, selection: Long, defaults: Int) : this(AnnotatedString(text), TextRange(selection), null)

    val text: String get() = annotatedString.text

    companion object {
        /** The compiled copy: the fields whose bit is set in [mask] (1 text, 2 selection, 4 composition) keep [value]'s. */
        @JvmStatic
        fun a(value: TextFieldValue, annotatedString: AnnotatedString?, selection: Long, mask: Int): TextFieldValue = TextFieldValue(
            if (mask and 1 != 0 || annotatedString == null) value.annotatedString else annotatedString,
            if (mask and 2 != 0) value.selection else TextRange(selection),
            if (mask and 4 != 0) value.composition else null,
        )
    }

    /** The annotated string, as compiled callers read it. */
    val a: AnnotatedString get() = annotatedString

    /** The selection packed in a long, as compiled callers read it. */
    val b: Long get() = selection.packed

    fun copy(text: String = this.text, selection: TextRange = this.selection, composition: TextRange? = this.composition) =
        TextFieldValue(text, selection, composition)

    fun copy(annotatedString: AnnotatedString, selection: TextRange = this.selection, composition: TextRange? = this.composition) =
        TextFieldValue(annotatedString, selection, composition)

    override fun equals(other: Any?) = other is TextFieldValue && other.text == text && other.selection == selection
    override fun hashCode() = text.hashCode()
}

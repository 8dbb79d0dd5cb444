// Stands in for Compose UI's text style values (androidx.compose.ui.text.style).
package androidx.compose.ui.text.style

@JvmInline
value class TextAlign(val value: Int) {
    companion object {
        val Left = TextAlign(1)
        val Right = TextAlign(2)
        val Center = TextAlign(3)
        val Justify = TextAlign(4)
        val Start = TextAlign(5)
        val End = TextAlign(6)
        val Unspecified = TextAlign(Int.MIN_VALUE)
        /** Center under its shrunk name. */
        val e = Center
    }
}

class TextDecoration private constructor(val mask: Int) {

    companion object {
        val None = TextDecoration(0)
        val Underline = TextDecoration(1)
        val LineThrough = TextDecoration(2)
        /** None under its shrunk name. */
        @JvmField val c = None
        /** Underline under its shrunk name. */
        @JvmField val d = Underline
    }
}

@JvmInline
value class TextOverflow(val value: Int) {
    companion object {
        val Clip = TextOverflow(1)
        val Ellipsis = TextOverflow(2)
        val Visible = TextOverflow(3)
        /** [Visible] under its shrunk name. */
        val d = Visible
    }
}

class TextIndent(val firstLine: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified, val restLine: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified) {
    companion object {
        val None = TextIndent(androidx.compose.ui.unit.TextUnit(1L shl 32), androidx.compose.ui.unit.TextUnit(1L shl 32))
    }
}

class LineHeightStyle(val alignment: Alignment, val trim: Trim) {
    @JvmInline value class Alignment(val topRatio: Float) {
        companion object {
            val Top = Alignment(0f)
            val Center = Alignment(0.5f)
            val Proportional = Alignment(-1f)
            val Bottom = Alignment(1f)
        }
    }

    @JvmInline value class Trim(val value: Int) {
        companion object {
            val Both = Trim(17)
            val None = Trim(0)
        }
    }
}

@JvmInline
value class LineBreak(val mask: Int) {
    companion object {
        val Simple = LineBreak(1)
        val Heading = LineBreak(2)
        val Paragraph = LineBreak(3)
        val Unspecified = LineBreak(Int.MIN_VALUE)
    }
}

@JvmInline
value class TextDirection(val value: Int) {
    companion object {
        val Ltr = TextDirection(1)
        val Rtl = TextDirection(2)
        val Content = TextDirection(3)
        val ContentOrLtr = TextDirection(4)
        val ContentOrRtl = TextDirection(5)
        val Unspecified = TextDirection(Int.MIN_VALUE)
    }
}

@JvmInline
value class Hyphens(val value: Int) {
    companion object {
        val None = Hyphens(1)
        val Auto = Hyphens(2)
        val Unspecified = Hyphens(Int.MIN_VALUE)
    }
}

@JvmInline
value class BaselineShift(val multiplier: Float) {
    companion object {
        val None = BaselineShift(0f)
    }
}

class TextGeometricTransform(val scaleX: Float = 1f, val skewX: Float = 0f) {
    companion object {
        val None = TextGeometricTransform()
    }
}

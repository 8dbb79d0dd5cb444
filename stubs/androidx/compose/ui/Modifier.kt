// Stands in for Compose UI's Modifier (androidx.compose.ui; shrunk name w_2) and Alignment: a chain of
// elements that the node tree reads for click handlers and semantics. Nothing is laid out.
package androidx.compose.ui

/** Shrunk name of the modifier type that compiled callers hold; every [Modifier] is one. */
interface w_2 {
    infix fun then(other: w_2): Modifier
    fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R
    // No bodies here (they are in Modifier): an interface with bodies is set up with each class that
    // implements it, and H0 below, read while Modifier's companion is being made, would stay null.
    fun any(predicate: (Modifier.Element) -> Boolean): Boolean

    companion object {
        /** The empty modifier. */
        @JvmField val H0: Modifier.Companion = Modifier.Companion
    }
}

/** An ordered chain of [Element]s. */
interface Modifier : w_2 {
    override fun any(predicate: (Element) -> Boolean): Boolean = foldIn(false) { acc, e -> acc || predicate(e) }
    override infix fun then(other: w_2): Modifier =
        if (other === Modifier) this else CombinedModifier(this, other as Modifier)

    /** One link of the chain. */
    interface Element : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
    }

    /** The empty modifier. */
    companion object : Modifier {
        @JvmField val H0: Companion = this
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial
        override infix fun then(other: w_2): Modifier = other as Modifier
        override fun toString() = "Modifier"
    }
}

/** Two chains one after the other. */
class CombinedModifier(private val outer: Modifier, private val inner: Modifier) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun equals(other: Any?) = other is CombinedModifier && other.outer == outer && other.inner == inner
    override fun hashCode() = outer.hashCode() + 31 * inner.hashCode()
}

/** An element that only records what it was given (size, padding, drawing …), which nothing reads. */
data class PlainElement(val name: String, val values: List<Any?> = emptyList()) : Modifier.Element

/** A modifier made when first used in a composition. */
fun Modifier.composed(inspectorInfo: Any? = null, factory: Modifier.() -> Modifier): Modifier =
    then(Modifier.factory())

fun Modifier.composed(key1: Any?, inspectorInfo: Any? = null, factory: Modifier.() -> Modifier): Modifier =
    then(Modifier.factory())

/** Alignment in a box, under its shrunk name. */
interface m_2

/** Horizontal alignment, under its shrunk name: a = the offset of a child of [size] in [space] (mirrored right to left). */
interface k_2 {
    fun a(size: Int, space: Int, direction: layout.Direction?): Int {
        val bias = (this as? BiasAlignment.Horizontal)?.bias ?: (this as? BiasAlignment)?.horizontalBias ?: 0f
        val flipped = if (direction == layout.Direction.Rtl) -bias else bias
        return Math.round((space - size) / 2f * (1 + flipped))
    }
}

/** Vertical alignment, under its shrunk name: a = the offset of a child of [size] in [space]. */
interface l_2 {
    fun a(size: Int, space: Int): Int {
        val bias = (this as? BiasAlignment.Vertical)?.bias ?: (this as? BiasAlignment)?.verticalBias ?: 0f
        return Math.round((space - size) / 2f * (1 + bias))
    }
}

/** Places content in a box: a horizontal and vertical bias from -1 to 1. */
interface Alignment : m_2 {
    interface Horizontal : k_2
    interface Vertical : l_2

    companion object {
        val TopStart: Alignment = BiasAlignment(-1f, -1f)
        val TopCenter: Alignment = BiasAlignment(0f, -1f)
        val TopEnd: Alignment = BiasAlignment(1f, -1f)
        val CenterStart: Alignment = BiasAlignment(-1f, 0f)
        val Center: Alignment = BiasAlignment(0f, 0f)
        val CenterEnd: Alignment = BiasAlignment(1f, 0f)
        val BottomStart: Alignment = BiasAlignment(-1f, 1f)
        val BottomCenter: Alignment = BiasAlignment(0f, 1f)
        val BottomEnd: Alignment = BiasAlignment(1f, 1f)
        val Top: Vertical = BiasAlignment.Vertical(-1f)
        val CenterVertically: Vertical = BiasAlignment.Vertical(0f)
        val Bottom: Vertical = BiasAlignment.Vertical(1f)
        val Start: Horizontal = BiasAlignment.Horizontal(-1f)
        val CenterHorizontally: Horizontal = BiasAlignment.Horizontal(0f)
        val End: Horizontal = BiasAlignment.Horizontal(1f)

        // The shrunk names compiled callers read (see e_2); each fits any slot.
        val a: AnyAlignment get() = e_2.a
        val b: AnyAlignment get() = e_2.b
        val f: AnyAlignment get() = e_2.f
        val j: AnyAlignment get() = e_2.j
        val k: AnyAlignment get() = e_2.k
        val l: AnyAlignment get() = e_2.l
        val n: AnyAlignment get() = e_2.n
        val o: AnyAlignment get() = e_2.o
    }
}

data class BiasAlignment(val horizontalBias: Float, val verticalBias: Float) : Alignment {
    data class Horizontal(val bias: Float) : Alignment.Horizontal
    data class Vertical(val bias: Float) : Alignment.Vertical
}

@RequiresOptIn
annotation class ExperimentalComposeUiApi

package androidx.compose.foundation.lazy

/**
 * Merged no-argument lambda bodies; [kind] selects the body, [captured] is its captured value. Kind
 * 29 is the empty action a modifier variant holds as its default onSelect.
 */
class z_2(private val kind: Int, private val captured: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            29 -> Unit
            else -> throw IllegalStateException("z_2 kind $kind")
        }
    }
}

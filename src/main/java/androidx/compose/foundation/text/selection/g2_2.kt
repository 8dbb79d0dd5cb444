/*
 * Acts as a one-argument callback whose behaviour the variant picks: 0 builds a magnifier modifier
 * around a position function, 1 stores a packed size in the shared state, and 2 stores a height
 * taken from layout coordinates. Variant 0 wires a variant 1 instance over the same b and c as the
 * magnifier's size callback, so the size lands in the state this caller holds.
 */
package androidx.compose.foundation.text.selection

import a3.d_2
import a3.h_2
import a3.l_2
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.MagnifierElement
import androidx.compose.foundation.n3_2
import androidx.compose.foundation.s2_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.w_2

class g2_2(b: d_2, c: MutableState, variant: Int) : Function1<Any?, Any?> {
    @JvmField val a: Int = variant
    @JvmField val b: d_2 = b
    @JvmField val c: MutableState = c

    /**
     * This constructor always yields variant 2, the coordinates-to-height path.
     */
    constructor(c: MutableState, b: d_2) : this(b, c, 2)

    override fun invoke(o: Any?): Any? {
        when (a) {
            0 -> {
                val function = o as Function0<*>
                var modifier: w_2 = w_2.H0
                val sourceCenter = g1_2(function, 3)
                val onSizeChanged = g2_2(this.b, this.c, 1)
                val factory = n3_2.a()
                val size = l_2.c
                val cornerRadius = h_2.d
                // The magnifier is only attached where the platform supports it
                if (s2_2.a()) {
                    val platformFactory = factory ?: n3_2.a()
                    modifier = modifier.then(
                        MagnifierElement(
                            sourceCenter, null, onSizeChanged, Float.NaN, true, size,
                            cornerRadius, cornerRadius, true, platformFactory, null
                        )
                    )
                }
                return modifier
            }
            1 -> {
                val size = o as l_2
                val width = l_2.b(size.a)
                val density = this.b
                // Packs both pixel dimensions into one long: first in the high 32 bits, second in the low
                val packed = (density.y0(width).toLong() shl 32) or
                    (density.y0(l_2.a(size.a)).toLong() and 0xffffffffL)
                this.c.value = IntSize(packed)
                return Unit
            }
            else -> {
                val coordinates = o as n0_2
                // Only the low 32 bits of z() are kept and converted through b before being
                // stored.
                val height = this.b.O((coordinates.z() and 0xffffffffL).toInt())
                this.c.value = h_2(height)
                return Unit
            }
        }
    }
}

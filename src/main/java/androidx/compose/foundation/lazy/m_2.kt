package androidx.compose.foundation.lazy

import app.ui.text.LazyItemRestart
import androidx.compose.foundation.lazy.layout.x0_2
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.b3_2

/**
 * Item provider backed by a [LazyListState], its interval content [b], the item scope [c] and the
 * key-index map [d].
 */
class m_2(
    @JvmField val a: LazyListState,
    @JvmField val b: j_2,
    @JvmField val c: d_2,
    @JvmField val d: qa.f_2
) : x0_2 {

    override fun a(i: Int): Any {
        val key = d.f(i)
        // Falls back to the interval content's key when the map has none.
        if (key == null) {
            return b.g(i)
        }
        return key
    }

    override fun b(i: Int): Any? {
        return b.e(i)
    }

    override fun c(o: Any): Int {
        return d.d(o)
    }

    override fun d(index: Int, key: Any, parentComposer: androidx.compose.runtime.Composer, changed: Int) {
        val composer = parentComposer.t(-462424778)
        // Change bits are index 4 or 2, key 32 or 16, and this provider 256 or 128, all OR'd into
        // changed.
        val dirty = (if (composer.j(index)) 4 else 2) or changed or (if (composer.m(key)) 32 else 16) or
            (if (composer.V(this)) 256 else 128)
        // The second argument is false only when the masked bits equal 146 (0x92).
        if (composer.M(1 and dirty, (dirty and 0x93) != 146)) {
            val composerMarker: b2_2 = androidx.compose.runtime.q_2.a
            // For the (key, index) order, shr 3 moves the key bits to 2 or 4 and shl 3 moves the
            // index bits to 16 or 32, with 0xc00 always set. For example, dirty 36 gives 0xc24.
            androidx.compose.foundation.lazy.layout.t_2.b(
                key, index, this.a.q,
                r1.p_2.f(-824725566, l_2(this, index, 0), composer), composer,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
            )
        } else {
            composer.D()
        }
        // The restart block is stored only when z() returns a scope.
        val scope: b3_2? = composer.z()
        if (scope != null) {
            scope.d = LazyItemRestart(index, this, key, changed, 3)
        }
    }

    /**
     * Only b decides equality and hashCode, so a, c and d are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is m_2) {
            return false
        }
        return this.b == other.b
    }

    override val itemCount: Int
        get() = b.f().b

    override fun hashCode(): Int {
        return b.hashCode()
    }
}

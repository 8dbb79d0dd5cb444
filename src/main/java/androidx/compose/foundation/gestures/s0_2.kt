package androidx.compose.foundation.gestures

import com.telneto.bread.common.error.TelnetoException

/**
 * An error callback chosen by [kind]: kind 3 is the bakery carousel's failed item load, which
 * goes on with [target] (a () -> Unit) as if nothing had loaded.
 */
class s0_2(private val kind: Int, private val target: Any?) : (TelnetoException) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(error: TelnetoException) {
        when (kind) {
            3 -> (target as () -> Unit).invoke()
            else -> Unit
        }
    }
}

package app.ui.text

import androidx.compose.foundation.lazy.m_2
import androidx.compose.runtime.Composer

/**
 * Restart block of a lazy list item's content ([kind] 3): composes the item at [index] with [key]
 * from the item provider again, with bit 0 of the original change flags set.
 */
class LazyItemRestart(
    private val index: Int,
    private val provider: Any?,
    private val key: Any,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        (provider as m_2).d(index, key, composer, changed or 1)
    }
}

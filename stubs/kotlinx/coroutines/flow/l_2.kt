// Stand-in for kotlinx.coroutines' flow builders under their shrunk name, handing on to the real
// one: b = MutableSharedFlow (with the default-arguments mask).
package kotlinx.coroutines.flow

import kotlinx.coroutines.channels.BufferOverflow

/** Flow builders. */
object l_2 {
    @JvmStatic
    fun <T> b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): MutableSharedFlow<T> =
        MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow ?: BufferOverflow.SUSPEND)
}

// Stand-in for androidx.lifecycle's closeable coroutine scope (the scope a view model owns) under its shrunk name.
package y4

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** A coroutine scope whose work is cancelled when it is closed. */
class a_2(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable {
    override fun close() = coroutineContext.cancel()
}

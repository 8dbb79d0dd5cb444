// Stands in for kotlinx.coroutines' Dispatchers as compiled Java reads them under the shrunk name
// scheduling.CoroutineDispatchers (`CoroutineDispatchers.io`), handing on to the real ones.
package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers. */
object CoroutineDispatchers {
    /** Dispatchers.IO. */
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
}

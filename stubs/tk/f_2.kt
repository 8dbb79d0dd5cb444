// Stand-in for kotlinx.coroutines' default scheduler under its shrunk name (package tk): b = the default
// dispatcher, which Dispatchers.Default hands on to.
package tk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The default scheduler. */
object f_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.Default
}

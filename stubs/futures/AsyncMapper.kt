// Stand-in for Guava's AsyncFunction under the first commit's name: maps a value to a future.
package futures

import com.google.common.util.concurrent.ListenableFuture

/** Maps a value to a future of the result. */
interface AsyncMapper {
    fun apply(value: Any?): ListenableFuture<*>
}

// Stands in for Guava's AsyncFunction under the name futures.AsyncMapper: apply maps a value to a future.
package futures

import com.google.common.util.concurrent.ListenableFuture

/** Maps a value to a future of another. */
interface AsyncMapper {
    fun apply(value: Any?): ListenableFuture<*>
}

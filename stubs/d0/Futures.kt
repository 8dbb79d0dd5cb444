// Stand-in for CameraX's future utilities under their shrunk package d0: a_2 = an async function (apply),
// i_2 = the utilities (a their instance), m_2 = a future failed with a cause, l_2 = the listener that hands a
// finished future's outcome to a forwarder (kind 0: an androidx.camera.core.impl.a1_2).
package d0

import androidx.camera.core.impl.a1_2
import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/** Turns a value into a future. */
interface a_2 {
    fun apply(input: Any?): ListenableFuture<*>
}

/** The future utilities. */
object i_2 {
    @JvmField val a: i_2 = this
}

/** A future that has failed with [cause]. */
class m_2(cause: Throwable) : AbstractFuture<Any?>() {
    init { setException(cause) }
}

/** Hands [future]'s outcome to [forwarder] once it is done. */
class l_2(private val kind: Int, private val future: Future<*>, private val forwarder: Any?) : Runnable {
    override fun run() {
        val target = forwarder as a1_2
        try {
            target.success(future.get())
        } catch (e: ExecutionException) {
            target.failure(e.cause ?: e)
        } catch (t: Throwable) {
            target.failure(t)
        }
    }
}

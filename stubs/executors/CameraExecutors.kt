// Stand-in for CameraX's CameraXExecutors under the name the first commit uses: the direct and main-thread
// executors.
package executors

import android.os.Handler
import android.os.Looper
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executor

/** Executors. */
object CameraExecutors {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** Runs each task at once on the caller's thread. */
    @JvmStatic fun directExecutor(): Executor = MoreExecutors.directExecutor()

    /** Runs each task on the main thread. */
    @JvmStatic fun mainThreadExecutor(): Executor = Executor { main.post(it) }
}

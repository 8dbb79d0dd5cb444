// Stand-in for CameraX's camera instance, surface request and their helpers under the names the first commit uses
// (package camera): CameraInstance (CameraX: its executor and init future), InitTask (its initialization run),
// CameraSurfaceRequest (SurfaceRequest: the camera's info and the surface handed in), TransformInfo and its
// listener, MeteringRequest (a focus-and-metering action), SafeImageReader (an image reader). Called members only.
// No camera is opened here: initialization finds no camera and completes at once.
package camera

import android.app.Activity
import android.view.Surface
import androidx.camera.core.impl.k1_2
import androidx.concurrent.futures.h_2
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** A camera system: [executor] runs its work; [initFuture] completes once it is initialized. */
open class CameraInstance(
    @JvmField val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "CameraX-core").apply { isDaemon = true } },
) {
    @JvmField var initFuture: ListenableFuture<*> = Futures.immediateFuture(null)
}

/** Initializes [camera] for [activity] on [executor]; completes [completer] (started at [startTime]). */
class InitTask(
    private val camera: CameraInstance,
    private val activity: Activity?,
    private val executor: Executor,
    private val attempt: Int,
    private val completer: h_2.a_2<*>,
    private val startTime: Long,
) : Runnable {
    /** No camera to open: initialization is done at once. */
    override fun run() {
        completer.b(null)
    }
}

/** What a camera can do: [supportsYuv] whether it gives YUV frames. */
open class CameraInfo(private val yuv: Boolean = false) {
    fun supportsYuv(): Boolean = yuv
}

/** A request for a surface to draw a camera's frames into. */
open class CameraSurfaceRequest(@JvmField val cameraInfo: CameraInfo = CameraInfo()) {
    @JvmField var surface: Surface? = null

    /** Takes [surface]; [resultListener] hears, on [executor], once the camera is done with it (at once here). */
    fun provideSurface(surface: Surface, executor: Executor, resultListener: (Any?) -> Unit) {
        this.surface = surface
        executor.execute { resultListener(surface) }
    }
}

/** How frames are transformed: [cameraTransform] whether a camera transform applies. */
open class TransformInfo(@JvmField val cameraTransform: Boolean)

/** Hears a surface request's transform info. */
interface TransformInfoListener {
    fun onTransformInfo(info: TransformInfo)
}

/** A focus-and-metering action. */
open class MeteringRequest

/** An image reader that hands images on safely. */
open class SafeImageReader : k1_2()

// Stand-in for CameraX's ProcessCameraProvider pieces under their shrunk names: f_2 = the provider (a = its lock,
// c = the future of the configuration it waits for), h_2 = the step that initializes a camera instance once the
// configuration is there, g_2 = the callback that completes the provider's future with the initialized instance.
package androidx.camera.lifecycle

import androidx.concurrent.futures.h_2 as FutureAdapter
import camera.CameraInstance
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** The camera provider: [a] guards it, [c] completes once it is configured. */
open class f_2 {
    @JvmField val a = Any()
    @JvmField var c: ListenableFuture<*> = Futures.immediateFuture(null)
}

/** Initializes [camera] once its configuration is there: the camera's own init future. */
class h_2(private val camera: CameraInstance) : (Any?) -> ListenableFuture<*> {
    override fun invoke(configuration: Any?): ListenableFuture<*> = camera.initFuture
}

/** Completes [completer] once [camera] is initialized, or fails it with the error. */
class g_2(private val completer: FutureAdapter.a_2<*>, private val camera: CameraInstance) : FutureCallback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (completer as FutureAdapter.a_2<Any?>).b(null)
    }

    override fun onFailure(t: Throwable) {
        completer.setException(t)
    }
}

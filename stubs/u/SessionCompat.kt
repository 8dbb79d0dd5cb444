// Stand-in for CameraX's camera2 compat params under their shrunk package u: i_2 = an output configuration (a holds
// its settings; g sets the stream use case), r_2 = a session configuration (a holds its settings: d input
// configuration, h session parameters request), h_2 = an input configuration (a wraps the platform one).
package u

import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.InputConfiguration
import android.view.Surface
import java.util.concurrent.Executor

/** An output configuration for [surface]. */
class i_2(@JvmField val surface: Surface?, @JvmField val physicalCameraId: String?) {
    /** Its settings. */
    class Impl { @JvmField var streamUseCase: Long = 0; fun g(useCase: Long) { streamUseCase = useCase } }
    @JvmField val a = Impl()
}

/** An input configuration. */
class h_2(@JvmField val input: InputConfiguration) {
    companion object { @JvmStatic fun a(input: InputConfiguration): h_2 = h_2(input) }
}

/** A session configuration of [outputs], told on [executor] through [callback]. */
class r_2(@JvmField val outputs: List<Any?>, @JvmField val executor: Executor, @JvmField val callback: Any?) {
    /** Its settings. */
    class Impl {
        @JvmField var input: h_2? = null
        @JvmField var request: CaptureRequest? = null
        fun d(input: h_2) { this.input = input }
        fun h(request: CaptureRequest) { this.request = request }
    }
    @JvmField val a = Impl()
}

// Stand-in for CameraX's default surface processor pieces under the names the first commit uses: ProcessingNode
// (the processor, holding its GL renderer), GlRenderer (the renderer's state: initialized, its GL thread, input
// format and program) and CompleterConsumer (hands a surface result to a completer). No GL context is made here.
package processing

import androidx.concurrent.futures.h_2
import gl.InputFormat

/** A GL renderer's state. */
open class GlRenderer {
    @JvmField var initialized = false
    @JvmField var glThread: Thread? = null
    @JvmField var inputFormat = InputFormat.DEFAULT
    @JvmField var programState: Any? = null
    @JvmField var programFormat: InputFormat? = null

    /** Builds the shader program for the current input format (no GL here: records it). */
    fun updateProgram(state: Any?) {
        programState = state
        programFormat = inputFormat
    }
}

/** A surface processor and its [renderer]. */
open class ProcessingNode(@JvmField val renderer: GlRenderer = GlRenderer())

/** Completes [completer] with the result it is given. */
class CompleterConsumer(private val completer: h_2.a_2<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (completer as h_2.a_2<Any?>).b(result)
    }
}

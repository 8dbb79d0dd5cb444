// Stand-in for CameraX's ImageCapture take-picture manager under the name the first commit uses: its image
// [pipeline] (null until the use case is bound), whose [CapturePipeline.node] takes the pictures.
package capture

/** The take-picture manager: [pipeline] is null until bound. */
open class CaptureManager(@JvmField var pipeline: CapturePipeline? = null)

/** An image pipeline; [node] processes its captures. */
open class CapturePipeline(@JvmField val node: Any?)

package app.dispatch

import androidx.camera.core.ImageCaptureException

/** A capture request that failed: its [requestId] and why. */
class CaptureFailure(val requestId: Int, val exception: ImageCaptureException)

/**
 * Takes the images a capture reader delivers for the request in flight ([currentRequest]) and
 * reports the ones that fail.
 */
open class ImageCaptureProcessor {
    /** The capture in flight. */
    class Request(val requestId: Int)

    var currentRequest: Request? = null
    val images: MutableList<Any> = ArrayList()
    val failures: MutableList<CaptureFailure> = ArrayList()

    open fun onImageAvailable(image: Any) {
        images.add(image)
    }

    open fun sendCaptureFailure(failure: CaptureFailure) {
        failures.add(failure)
        currentRequest = null
    }
}

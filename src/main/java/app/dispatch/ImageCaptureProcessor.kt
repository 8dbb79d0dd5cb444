package app.dispatch

import androidx.camera.core.ImageCaptureException
import pipeline.CaptureRequestInfo

/** A capture request that failed: its [requestId] and why. */
class CaptureFailure(@JvmField val requestId: Int, @JvmField val exception: ImageCaptureException)

/**
 * The capture node that takes the images a reader acquires for the [currentRequest]: each image goes to [images];
 * a failure goes to [failures] and ends the current request.
 */
open class ImageCaptureProcessor {
    @JvmField var currentRequest: CaptureRequestInfo? = null
    @JvmField val images = ArrayList<Any>()
    @JvmField val failures = ArrayList<CaptureFailure>()

    open fun onImageAvailable(image: Any) {
        images.add(image)
    }

    open fun sendCaptureFailure(failure: CaptureFailure) {
        failures.add(failure)
        currentRequest = null
    }
}

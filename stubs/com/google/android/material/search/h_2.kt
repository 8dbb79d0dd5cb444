// Stand-in for a shrunk future resolver (material search's h_2 name in the shrunk app): CameraX's take-picture
// request on a capture [node] with a JPEG quality and rotation. No camera is open here, so the picture fails.
package com.google.android.material.search

import androidx.camera.core.ImageCaptureException
import androidx.concurrent.futures.CallbackToFutureAdapter

/** Takes a picture through [node] at [quality] and [rotation]; fails: there is no camera. */
class h_2(private val node: Any?, private val quality: Int, private val rotation: Int) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        completer.setException(ImageCaptureException(2, "No camera is available to take the picture.", null))
        return "takePictureInternal"
    }
}

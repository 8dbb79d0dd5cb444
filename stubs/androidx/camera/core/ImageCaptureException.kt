// Stand-in for CameraX's ImageCaptureException: a capture that failed, with its error code.
package androidx.camera.core

/** A failed capture; [imageCaptureError] tells why. */
class ImageCaptureException(@JvmField val imageCaptureError: Int, message: String?, cause: Throwable?) : Exception(message, cause)

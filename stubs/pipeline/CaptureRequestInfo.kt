// Stand-in for CameraX's processing request (the first commit's CaptureRequestInfo): a capture request and its id.
package pipeline

/** A capture request. */
open class CaptureRequestInfo(@JvmField val requestId: Int)

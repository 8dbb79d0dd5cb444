// Stand-in for CameraX's camera2 option keys under their shrunk name s.b_2: c = the options' base key, h = the
// physical camera id option.
package s

/** Option keys. */
object b_2 {
    @JvmField val c: Any = "camera2.captureRequest.option"
    @JvmField val h: Any = "camera2.cameraCaptureSession.physicalCameraId"
}

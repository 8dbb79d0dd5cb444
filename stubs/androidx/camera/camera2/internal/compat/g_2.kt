// Stand-in for camera2's compat session state callback wrapper under its shrunk name (g_2): a = the wrapped callback.
package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCaptureSession

/** Hands a capture session's state changes to [a]. */
class g_2(@JvmField val a: CameraCaptureSession.StateCallback)

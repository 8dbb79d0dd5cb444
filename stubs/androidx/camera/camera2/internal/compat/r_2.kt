// Stand-in for camera2's compat availability callback wrapper under its shrunk name (r_2): b = the wrapped callback.
package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraManager

/** Hands the camera manager's availability changes to [b]. */
class r_2(@JvmField val b: CameraManager.AvailabilityCallback)

// Stand-in for CameraX's DeviceQuirks (the first commit's name DeviceQuirkRegistry): the quirks of this device.
package quirks

import androidx.camera.core.impl.Quirks

/** The device's quirks; the stand-in device has none. */
object DeviceQuirkRegistry {
    @JvmField val quirks = Quirks()
}

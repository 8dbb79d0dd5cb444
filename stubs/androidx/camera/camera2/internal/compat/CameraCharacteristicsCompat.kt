// Stand-in for camera2-interop's CameraCharacteristicsCompat: reads a camera's characteristics.
package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCharacteristics

/** A camera's [characteristics]. */
class CameraCharacteristicsCompat(private val characteristics: CameraCharacteristics) {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}

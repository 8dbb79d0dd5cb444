/*
 * Pins every capture request to a zoom ratio of 1.0 at required priority and, where the camera
 * lists settings override mode 1 on API 34 or later, also requests that override. It reports its
 * zoom bounds from the camera's zoom-ratio range and its crop area from the sensor's active array.
 */
package app.core

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.util.Range
import androidx.camera.camera2.internal.compat.l_2
import androidx.camera.core.impl.v0_2
import options.CaptureOptionsBuilder

class ZoomRatioQuirk(@JvmField val characteristics: l_2) : CameraZoomQuirk {
    @JvmField
    var overrideSupported = false

    @JvmField
    val zoomRange = characteristics.a(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) as Range<Float>?

    init {
        // Below API 34 the override key can't be queried, so support stays false.
        overrideSupported = if (Build.VERSION.SDK_INT < 34) {
            false
        } else {
            // Settings override mode 1 must be listed as available
            val overrides = (characteristics.b.cameraCharacteristics as CameraCharacteristics)
                .get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES)
            overrides != null && overrides.any { it == 1 }
        }
    }

    override fun onCaptureCompleted(totalCaptureResult: TotalCaptureResult) {}

    override fun applyOptions(options: CaptureOptionsBuilder) {
        val priority = v0_2.REQUIRED
        options.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f, priority)
        if (overrideSupported) {
            // The repeated SDK check keeps the API 34 constant guarded where it is read.
            if (Build.VERSION.SDK_INT >= 34) {
                options.setCaptureRequestOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1, priority)
            }
        }
    }

    override fun onReset() {}

    override fun getActiveArraySize(): Rect {
        return characteristics.a(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
    }

    /**
     * Both bounds throw if the camera reports no zoom-ratio range.
     */
    override fun getMinZoom(): Float = zoomRange!!.lower
    override fun getMaxZoom(): Float = zoomRange!!.upper
}

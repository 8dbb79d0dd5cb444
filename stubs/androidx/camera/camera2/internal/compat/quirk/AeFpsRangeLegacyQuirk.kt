// Stand-in for camera2-interop's device quirk of legacy cameras: the auto-exposure frame-rate range to use (a).
package androidx.camera.camera2.internal.compat.quirk

import android.util.Range

/** The quirk, with the frame-rate range [a] the device needs. */
class AeFpsRangeLegacyQuirk(@JvmField val a: Range<Int>?)

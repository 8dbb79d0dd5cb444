// Stand-in for camera2-interop's device quirk: output sizes a device supports beyond those it reports.
package androidx.camera.camera2.internal.compat.quirk

/** The device quirk. */
class ExtraSupportedOutputSizeQuirk

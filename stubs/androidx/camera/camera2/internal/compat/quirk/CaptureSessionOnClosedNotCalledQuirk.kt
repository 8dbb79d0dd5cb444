// Stand-in for camera2-interop's device quirk: a capture session whose onClosed is never called.
package androidx.camera.camera2.internal.compat.quirk

/** The device quirk. */
class CaptureSessionOnClosedNotCalledQuirk

// Stand-in for CameraX's camera2 camera internals under their shrunk names (package t): x_2 = the camera
// (e = its state, l = its error code, n = the sessions still closing, v_3/u = the config-and-close flags, t = log,
// u() = finish closing, I/J = reopen, i_3 = the camera's state reporter, v = the error code's name),
// t_2 = its states, v_2 = its device state callback (f = the camera, c = whether a reopen is allowed),
// j0_2 = a holder of a camera part that c() releases (i), ScheduledReopen = a reopen scheduled through the state
// callback (d; b = cancelled). No camera device is opened here.
package t

import android.util.Log

/** The states of a camera. */
enum class t_2 { RELEASED, INITIALIZED, PENDING_OPEN, OPENING, CLOSING, OPENED, REOPENING, REOPENING_QUIRK, CONFIGURED, RELEASING }

/** Reports a camera's state; b tells that it errored. */
open class CameraStateReporter {
    @JvmField var errored = false

    fun b() {
        errored = true
    }
}

/** A camera. */
open class x_2 {
    @JvmField var e: t_2 = t_2.INITIALIZED
    @JvmField var l = 0
    @JvmField val n: MutableCollection<Any?> = ArrayList()
    @JvmField var v_3 = false
    @JvmField var u = false
    @JvmField val i_3 = CameraStateReporter()

    /** Logs [message]. */
    fun t(message: String) {
        Log.d("Camera2CameraImpl", message)
    }

    /** Finishes closing: the camera is back to initialized. */
    fun u() {
        e = t_2.INITIALIZED
    }

    /** Opens again ([fromScheduledReopen]): the camera is opening. */
    fun I(fromScheduledReopen: Boolean) {
        e = t_2.OPENING
    }

    /** Opens again after a quirk ([fromScheduledReopen]): the camera is opening. */
    fun J(fromScheduledReopen: Boolean) {
        e = t_2.OPENING
    }

    companion object {
        /** The name of the error [code]. */
        @JvmStatic
        fun v(code: Int): String = when (code) {
            0 -> "ERROR_NONE"
            1 -> "ERROR_CAMERA_IN_USE"
            2 -> "ERROR_MAX_CAMERAS_IN_USE"
            3 -> "ERROR_CAMERA_DISABLED"
            4 -> "ERROR_CAMERA_DEVICE"
            5 -> "ERROR_CAMERA_SERVICE"
            else -> "UNKNOWN ERROR"
        }
    }
}

/** The device state callback of the camera [f]; c tells whether a reopen is still allowed. */
open class v_2(@JvmField val f: x_2) {
    @JvmField var reopenAttempts = 0

    fun c(): Boolean = reopenAttempts++ < 1
}

/** A camera part that c releases. */
open class CameraPart {
    @JvmField var released = false

    fun c() {
        released = true
    }
}

/** Holds the camera part [i]. */
open class j0_2(@JvmField val i: CameraPart = CameraPart())

/** A reopen scheduled through the state callback [d]; nothing happens once [b] (cancelled) is set. */
open class ScheduledReopen(@JvmField val d: Any?) {
    @JvmField var b = false
}

// Stand-in for the security SDK's challenge dialog pieces under their shrunk names: CCADialogActivity = the
// challenge screen (d = its progress view, whose d is the handler of its pending updates), h_2 = the dialog's
// state (a = the holder of the shown screen, b = nonzero while shown, d = the state's lock, e = its progress),
// c2_2.a = the SDK's error log.
package com.lormeto.cyfsecurity

import android.app.Activity
import android.os.Handler
import android.util.Log

open class CCADialogActivity : Activity() {
    /** The progress view and the handler of its pending updates. */
    class Progress {
        @JvmField var d: Handler? = null
    }

    @JvmField var d: Progress = Progress()
}

/** Holds the challenge screen being shown. */
class ScreenHolder(@JvmField var target: Any?)

/** The challenge dialog's state. */
class h_2 {
    @JvmField var a: ScreenHolder? = null
    @JvmField var b: Int = 0
    @JvmField val d: Any = Any()
    @JvmField var e: Float = 0f
}

object c2_2 {
    @JvmStatic
    fun a(e: Exception) {
        Log.w("cyfsecurity", e)
    }
}

// Stand-in for the AppsFlyer SDK's internal helpers under their shrunk names (AFb1tSDK, AFd1dSDK, AFi1gSDK,
// AFj1vSDK). The stand-in attributes nothing: it keeps what it is handed and runs what it is asked to run.
package com.appsflyer.internal

import android.content.Context
import android.content.Intent
import android.util.Log

/** Handles an intent the app was opened with (deep-link attribution). */
open class AFb1tSDK {
    @JvmField var lastIntent: Intent? = null

    companion object {
        /** Keeps [intent] as the last one [sdk] was handed. */
        @JvmStatic
        fun c(sdk: AFb1tSDK, context: Context?, intent: Intent?) {
            sdk.lastIntent = intent
        }
    }
}

/** Reports the SDK's own errors. */
open class AFd1dSDK {
    companion object {
        /** Logs [error] with [message]. */
        @JvmStatic
        fun b(sdk: AFd1dSDK, error: Throwable?, message: String?) {
            Log.w("AppsFlyer", message.toString(), error)
        }
    }
}

/** A queued SDK task. */
open class AFi1gSDK

/** Runs the SDK's queued tasks. */
open class AFj1vSDK {
    companion object {
        /** Runs [after] once [task] is queued (the stand-in queues nothing). */
        @JvmStatic
        fun c(queue: AFj1vSDK, task: AFi1gSDK?, after: Runnable?) {
            after?.run()
        }
    }
}

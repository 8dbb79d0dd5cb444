// Stand-in for the Braintree client's configuration-load result under its shrunk names: u0_2 = the result, t0_2 =
// loaded (a = the configuration, b = the request's timing, if measured), s0_2 = failed (a = the error). Also the
// analytics workers its analytics client enqueues: AnalyticsWriteToDbWorker keeps an event, AnalyticsUploadWorker
// uploads a session's events; the gateway is not reachable, so an upload fails.
package com.braintreepayments.api.core

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** The outcome of loading the configuration. */
sealed class u0_2

/** The configuration [a] loaded; [b] is the request's timing, when measured. */
class t0_2(@JvmField val a: l0_2, @JvmField val b: Any? = null) : u0_2()

/** The configuration failed to load with [a]. */
class s0_2(@JvmField val a: Exception) : u0_2()

/** Keeps an analytics event (its JSON in the input data) for a later upload. */
class AnalyticsWriteToDbWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val json = inputData.getString("analyticsJson") ?: return Result.failure()
        synchronized(stored) { stored.add(json) }
        return Result.success()
    }

    companion object {
        /** The events kept, oldest first. */
        @JvmField val stored = ArrayList<String>()
    }
}

/** Uploads a session's analytics events: the gateway is not reachable, so the upload fails. */
class AnalyticsUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.failure()
}

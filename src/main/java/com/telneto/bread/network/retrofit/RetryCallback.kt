/*
 * Resends a call after a delay while responses are non-2xx: execute stores the call, onResponse
 * schedules retry, and retry enqueues a clone with this same callback until getMaxRetries is
 * reached.
 */
package com.telneto.bread.network.retrofit

import android.os.Handler
import retrofit2.Call
import retrofit2.Response

abstract class RetryCallback<T> : RetrofitCallback<T>() {

    abstract fun getMaxRetries(): Int
    abstract fun getDelayMs(): Long
    var call: Call<T>? = null

    private var currentTry = 0

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // With getMaxRetries of 2 the counter goes 0, 1, 2, so three attempts run before super
        // sees the failure.
        if (!response.isSuccessful && currentTry < getMaxRetries()) {
            val handler = Handler()
            handler.postDelayed({ retry() }, getDelayMs())
        } else {
            super.onResponse(call, response)
        }
    }

    internal fun retry() {
        currentTry++
        val clone = call?.clone()
        clone?.enqueue(this)
    }

    override fun execute(call: Call<T>?) {
        this.call = call
        if (call != null) {
            super.execute(call)
        }
    }

    companion object {
        /** Sends [callback]'s call once more (see ActionRunnable). */
        @JvmStatic
        fun retry(callback: RetryCallback<*>) = callback.retry()
    }
}

/*
 * Bridges the rewards repository into the Retrofit-callback flow by wrapping its load in a
 * hand-built Call. execute runs the load synchronously on the caller's thread. enqueue runs it on
 * a new thread and posts the outcome to the main looper. Each load waits at most ten seconds and
 * turns a null result into a failure.
 */
package com.telneto.bread.network.fetchtasks

import android.os.Handler
import android.os.Looper
import app.injection.AppGlobals
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.repositories.RewardsRepository
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import okio.Timeout
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetRewardsFetchTask : RetrofitCallback<RewardsInformation>() {
    @Inject
    lateinit var rewardsRepository: RewardsRepository

    init {
        GetRewardsFetchTask_MembersInjector.injectRewardsRepository(this, AppGlobals.appComponent.rewardsRepositoryProvider.get())
        Logger2.tag(GetRewardsFetchTask::class.java.simpleName)
    }

    fun call() {
        // Wraps the blocking repository fetch in a Retrofit Call so it can go through execute().
        execute(object : Call<RewardsInformation> {
            // clone returns this same object rather than a fresh Call.
            override fun clone(): Call<RewardsInformation> = this

            override fun timeout(): Timeout = Timeout.NONE

            override fun execute(): Response<RewardsInformation> = fetch()

            // The load blocks, so it runs on its own thread. Both outcomes are posted back to the
            // main looper, so the callback is never invoked on the worker thread.
            override fun enqueue(callback: Callback<RewardsInformation>) {
                Thread {
                    try {
                        val response = fetch()
                        Handler(Looper.getMainLooper()).post { callback.onResponse(this, response) }
                    } catch (ex: Throwable) {
                        Handler(Looper.getMainLooper()).post { callback.onFailure(this, ex) }
                    }
                }.start()
            }

            override fun isExecuted(): Boolean = false

            override fun cancel() {}

            override fun isCanceled(): Boolean = false

            override fun request(): Request = Request.Builder().url("http://non-existent").build()

            private fun fetch(): Response<RewardsInformation> {
                // runBlocking blocks the calling thread until the load finishes on Dispatchers.IO.
                // withTimeout cancels the load after 10000 ms (10 s) and throws
                // TimeoutCancellationException.
                val info = runBlocking(Dispatchers.IO) {
                    withTimeout(10000L) {
                        rewardsRepository.loadRewards()
                    }
                }
                // A null result throws, so a successful Response always carries a non-null
                // RewardsInformation.
                return info?.let { Response.success(it) } ?: throw RuntimeException("Received null response")
            }
        })
    }
}

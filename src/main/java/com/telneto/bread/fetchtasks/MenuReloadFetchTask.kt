/*
 * Base for tasks that need menu data: call() starts a subclass's run() unless isRunning is already
 * set, and the subclass reports back through onResult or onException. onResult either schedules
 * retry() after a delay or passes the result to callback and clears isRunning. retry() counts an
 * attempt and reloads the current cafe's menu through MenuFetchTask, and a successful reload
 * re-enters run() via onMenuAvailable. callback is lateinit, so it must be set before any result
 * or failure arrives.
 */
package com.telneto.bread.fetchtasks

import android.os.Handler
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.home.CartRefreshAction
import com.telneto.bread.network.fetchtasks.MenuFetchTask
import com.telneto.bread.network.utils.TaskCallback
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.MenuLoader
import com.telneto.bread.order.MenuTaskCallback
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject

/**
 * Handles reloading of menu data in case it hasn't been loaded or was cleared from cache.
 *
 * @param T Result Type
 */
abstract class MenuReloadFetchTask<T> {

    @Inject
    lateinit var menuModel: OrderMenuRepository
    @Inject
    lateinit var currentCafeModel: CafeSelectionManager
    @Inject
    lateinit var cartModel: OrderCartManager

    private val delayMs: Long = 500
    /**
     * Counts retries across the task's lifetime and is compared with maxRetries in onResult.
     */
    private var currentTry = 0
    private val maxRetries = 3
    var isRunning = false
    var retryTask = false
    open lateinit var callback: TaskCallback<T>

    abstract fun run()

    /**
     * isRunning stops overlapping runs; only onSuccess and onFailure clear it.
     */
    fun call() {
        if (!isRunning) {
            isRunning = true
            run()
        }
    }

    private fun onFinally() {
        isRunning = false
    }

    private fun onSuccess(result: T) {
        callback.onSuccess(result)
        onFinally()
    }

    /**
     * A null exception is ignored, so callback is not told and isRunning stays set.
     */
    open fun onException(telnetoException: TelnetoException?) {
        if (telnetoException != null) {
            onFailure(telnetoException)
        }
    }

    fun onFailure(telnetoException: TelnetoException) {
        callback.onException(telnetoException)
        onFinally()
    }

    /**
     * Calls run() directly, skipping the isRunning check in call(), because the task is still
     * marked running while it retries.
     */
    open fun onMenuAvailable() {
        run()
    }


    fun onResult(result: T, shouldRetry: Boolean) {
        // A retry needs all three conditions: the caller asks for it, fewer than maxRetries (3)
        // attempts so far, and retryTask enabled; as currentTry goes 0, 1, 2, 3, at most three
        // delayed reloads happen before the result is delivered as is.
        if (shouldRetry && currentTry < maxRetries && retryTask) {
            // The no-argument Handler binds to the calling thread's Looper, so onResult must run
            // on a Looper thread; retry() then runs delayMs (500 ms) later on that thread.
            val handler = Handler()
            handler.postDelayed({ retry() }, delayMs)
        } else {
            onSuccess(result)
        }
    }

    /*
    Reloads the menu for the current cafe, sending the cached menu's version when there is one
     */
    internal fun retry() {
        currentTry++
        val menuModel = menuModel
        val cafeId = currentCafeModel.currentCafeId
        val fulfillmentDate = cartModel.fulfillmentDate
        val onSuccess = CartRefreshAction({ onMenuAvailable() }, 2)
        val onError = DispatchingCallback(this, 27)
        // The same loader is used to find the cached menu and is passed to MenuTaskCallback for
        // the reload.
        val menuLoader = menuModel.menuCache
        val menu = menuLoader.menuCache.findMenuByCafeId(cafeId)
        // A found menu becomes the shared MenuLoader.cachedMenu before fetching; with none cached,
        // cachedMenu is left as it is and an empty version is sent.
        menu?.let { MenuLoader.cachedMenu = it }
        val aggregateVersion = menu?.aggregateVersion ?: ""
        val retryTask = true
        MenuFetchTask(cafeId, fulfillmentDate, aggregateVersion,
                retryTask).apply {
            setBackgroundTask(true)
            setCallback(MenuTaskCallback(onError, onSuccess, menuLoader))
            if (!isRunning) {
                execute()
            }
        }
    }
}

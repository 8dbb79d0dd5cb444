/*
 * Ties process-wide foreground and background changes to app work once register adds it to the
 * process lifecycle. Each ON_START refreshes global config, calls analytics.a() and may subscribe
 * to notifications. Each ON_STOP calls analytics.b() and hands a new h to ak.a().c.
 */
package com.telneto.bread.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.telneto.bread.common.utils.ak
import com.telneto.bread.network.a.c_2
import com.telneto.bread.network.g.h
import com.telneto.bread.network.i.b_2
import com.telneto.bread.network.utils.m

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AppLifecycleObserver @Inject constructor(
        private val globalConfigModel: m,
        private val analytics: c_2,
        val notificationRegistrar: b_2) : LifecycleObserver {

    init {
        Timber.tag(AppLifecycleObserver::class.java.simpleName)
    }

    fun register() {
        // If the process has already started, ON_START arrives at once, because the lifecycle
        // brings a new observer up to its current state.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(this)
    }

    fun unregister() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        globalConfigModel.a()
        analytics.a()
        subscribeToNotifications()
        Timber.tag(AppLifecycleObserver::class.java.simpleName).d("onMoveToForeground")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        analytics.b()
        ak.a().c(h())
        Timber.tag(AppLifecycleObserver::class.java.simpleName).d("onMoveToBackground")
    }

    private fun subscribeToNotifications() {
        // Subscribing is skipped when b() is false, and the check runs again on every foreground.
        if (notificationRegistrar.b()) {
            // Hand any non-null payload back to the registrar
            notificationRegistrar.a {
                    payload: String? -> payload?.let { notificationRegistrar.a(it) }
            }
        }
    }
}

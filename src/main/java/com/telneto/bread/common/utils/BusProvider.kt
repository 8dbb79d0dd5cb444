package com.telneto.bread.common.utils

import eventbus.EventBus

/**
 * The app's one event bus ([EnforcerProvider]'s), under the names other callers reach it by.
 */
object BusProvider {
    @JvmStatic
    fun getInstance(): EventBus = EnforcerProvider.getInstance()

    @JvmStatic
    fun getDefault(): EventBus = EnforcerProvider.getInstance()
}

/** The same bus as [BusProvider], for the callers that name it so. */
object EventBusProvider {
    @JvmStatic
    fun getInstance(): EventBus = EnforcerProvider.getInstance()

    @JvmStatic
    fun bus(): EventBus = EnforcerProvider.getInstance()

    @JvmStatic
    @get:JvmName("instanceBus")
    val instance: EventBus get() = EnforcerProvider.getInstance()
}

package com.telneto.bread.common.utils

import eventbus.EventBus
import threading.ThreadEnforcers

/**
 * Holds the single [SafeEventBus] instance, created on first use.
 */
object EnforcerProvider {
    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    @JvmStatic
    @Synchronized
    fun getInstance(): EventBus {
        if (instance == null) {
            instance = SafeEventBus(ThreadEnforcers.DEFAULT)
        }

        return instance!!
    }

    private var instance: SafeEventBus? = null
}

/*
 * Wraps a plain lambda as a function-class instance, used as a task completion callback.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

class CallbackWrapper(private val callback: () -> Unit) : ()-> Unit {
    override fun invoke() {
        callback()
    }
}

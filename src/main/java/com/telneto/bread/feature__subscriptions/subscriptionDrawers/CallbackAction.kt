package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.braze.support.BrazeLogger

/**
 * Wraps a callback; [actionId] selects how the callback is run and what is returned.
 */
class CallbackAction(
    @JvmField val actionId: Int,
    @JvmField val callback: Function0<*>?
) : Function0<Any?> {

    override fun invoke(): Any? {
        val callback = this.callback
        // Ids 2 and 16 skip a null callback, while 27 and every unlisted id throw
        // NullPointerException on null.
        return when (actionId) {
            2 -> {
                callback?.invoke()
                Unit
            }
            // Any result other than Unit or null fails this cast.
            16 -> callback?.invoke() as Unit?
            18 -> com.braze.p_2.a(callback)
            19 -> com.braze.s_2.a(callback)
            21 -> BrazeLogger.a(callback)
            27 -> {
                callback!!.invoke()
                true
            }
            // All remaining ids simply run the callback.
            else -> {
                callback!!.invoke()
                Unit
            }
        }
    }
}

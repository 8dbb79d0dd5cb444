/*
 * Wraps one of seven callback types as a LiveData Observer. Each secondary constructor stores a
 * fixed tag with its target, and onChanged switches on that tag to cast the target back and pass
 * it the emitted value. Equality and hashing go by the wrapped target alone, so two adapters built
 * around the same callback instance compare equal.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.material.pullrefresh.f_2
import androidx.lifecycle.Observer
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.deeplink.ParseDeepLinkNavHandler
import com.telneto.bread.features.home.HomeActivityCallback
import com.telneto.bread.features.profile.communicationpreferences.CallbackDispatcher
import kotlin.jvm.internal.FunctionAdapter
import app.cart.upsell.UpsellCallbackDispatcher

/**
 * Adapts one of several callback types to a LiveData [Observer]; [kind] tells which type is wrapped.
 */
class ObserverFunctionAdapter private constructor(
    private val kind: Int,
    private val target: Any
) : Observer<Any?>, FunctionAdapter {

    /**
     * The tag chooses the cast. Tags 0 to 5 match their branches, and tag 6 falls to the else
     * branch, which treats the target as an UpsellCallbackDispatcher.
     */
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> (target as f_2).invoke(it)
            1 -> (target as DispatchLambda).invoke(it)
            2 -> (target as ParseDeepLinkNavHandler).invoke(it)
            3 -> (target as HomeActivityCallback).invoke(it)
            4 -> (target as DispatchingCallback).invoke(it)
            5 -> (target as CallbackDispatcher).invoke(it)
            else -> (target as UpsellCallbackDispatcher).invoke(it)
        }
    }

    /**
     * Exposes the wrapped callback as a Function. Equals reads this value from the other adapter.
     */
    override fun getFunctionDelegate(): Function<*> = target as Function<*>

    /**
     * Equal only when the other object is also an Observer and FunctionAdapter whose delegate
     * equals this target. For example, two adapters made from the same DispatchLambda instance are
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            target == (other as FunctionAdapter).getFunctionDelegate()

    /**
     * Hashes the target alone, matching what equals compares.
     */
    override fun hashCode(): Int = target.hashCode()

    // One constructor per wrapped callback type; each sets its own tag.

    constructor(target: f_2) : this(0, target)
    constructor(target: DispatchLambda) : this(1, target)
    constructor(target: ParseDeepLinkNavHandler) : this(2, target)
    constructor(target: HomeActivityCallback) : this(3, target)
    constructor(target: DispatchingCallback) : this(4, target)
    constructor(target: CallbackDispatcher) : this(5, target)
    constructor(target: UpsellCallbackDispatcher) : this(6, target)
}

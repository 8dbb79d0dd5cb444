/*
 * Resumes a suspended cart update by storing the incoming result, setting the sign bit of label,
 * and calling updateCart again with this continuation.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OuterMethodContinuation(
    private val repository: CartRepository,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var savedLocal: Any? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        this.label = this.label or Int.MIN_VALUE
        return repository.updateCart(null, null, false, this)
    }
}

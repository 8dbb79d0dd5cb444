/*
 * Receives ResultState changes; the default onStateChange body ignores them.
 */
package com.telneto.bread.network.retrofit

import com.telneto.bread.common.utils.ResultState

interface AsyncRequestStateChangeCallback<T> {
    fun onStateChange(state: ResultState<*>) {}
}

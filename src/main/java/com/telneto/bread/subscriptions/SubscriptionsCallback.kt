/*
 * Adapts a Retrofit task callback to two plain functions: one for the loaded subscription list and
 * one for errors.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import logging.Logger

class SubscriptionsCallback(
    val onSubscriptionsLoaded: (List<Subscription>) -> Unit,
    val onError: (TelnetoException) -> Unit
) : RetrofitTaskCallback<Subscriptions> {
    override fun onException(e: TelnetoException) {
        Logger.d(e)
        onError.invoke(e)
    }

    override fun onSuccess(o: Subscriptions?) {
        val list = o?.subscriptions
        // A null body or a null list becomes an empty list, so the loaded handler never receives
        // null.
        onSubscriptionsLoaded.invoke(list ?: emptyList())
    }
}

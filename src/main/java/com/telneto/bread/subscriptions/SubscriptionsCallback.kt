package com.telneto.bread.subscriptions

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import logging.Logger

class SubscriptionsCallback(
    val onSubscriptionsLoaded: ResultHandler,
    val onError: (TelnetoException) -> Unit
) : RetrofitTaskCallback {
    override fun onException(e: TelnetoException) {
        Logger.d(e)
        onError.invoke(e)
    }

    override fun onSuccess(o: Any?) {
        // A null result or a null list reaches the handler as an empty list. A non-null result of
        // another type throws here.
        val list = (o as Subscriptions?)?.subscriptions
        onSubscriptionsLoaded.invoke(list ?: emptyList())
    }
}

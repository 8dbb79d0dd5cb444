package com.telneto.bread.features.home

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import logging.Logger2

class HomeDataCallback : RetrofitTaskCallback {
    /**
     * Failures are only logged; nothing is shown to the user.
     */
    override fun onException(telnetoException: TelnetoException) {
        Logger2.instance.log(telnetoException.toString())
    }

    override fun onSuccess(result: Any) {
        // Throws ClassCastException when the result is not a List.
        result as List<*>
    }
}

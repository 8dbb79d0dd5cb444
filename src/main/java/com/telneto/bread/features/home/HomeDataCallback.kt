/*
 * Retrofit callback that writes each failure's string form to Logger2.instance and takes no action
 * with a successful ModalMessage list.
 */
package com.telneto.bread.features.home

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.ModalMessage
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import logging.Logger2

class HomeDataCallback : RetrofitTaskCallback<List<ModalMessage>> {
    override fun onException(telnetoException: TelnetoException) {
        Logger2.instance.log(telnetoException.toString())
    }

    override fun onSuccess(result: List<ModalMessage>) {
    }
}

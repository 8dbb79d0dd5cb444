/*
 * Asks CafeService whether a cafe is go-green. Init injects the service, and call passes the cafe
 * id as a string to the inherited execute.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CafeService
import javax.inject.Inject

class GoGreenFetchTask(private val cafeId: Long?) : RetrofitCallback<List<Any>>() {
    @Inject
    lateinit var cafeService: CafeService

    init {
        GoGreenFetchTask_MembersInjector.injectCafeService(this, AppGlobals.appComponent.cafeServiceProvider.get())
    }

    fun call() {
        // A null cafeId stays null through the safe call rather than becoming the text "null".
        execute(cafeService.isGoGreen(cafeId?.toString()))
    }
}

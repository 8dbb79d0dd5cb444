/*
 * Injects CafeService at construction. call() turns the Long id into its decimal string, or passes
 * null when there is no id, and casts the returned call before execute.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CafeService
import app.di2.DaggerAppComponent as AppComponent2
import javax.inject.Inject
import retrofit2.Call

class GoGreenFetchTask(private val cafeId: Long?) : RetrofitCallback<List<Any>>() {
    @Inject
    lateinit var cafeService: CafeService

    init {
        GoGreenFetchTask_MembersInjector.injectCafeService(this, (TelnetoApp.getAppComponent() as AppComponent2).cafeServiceProvider.get())
    }

    fun call() {
        execute(cafeService.isGoGreen(if ((cafeId != null)) cafeId.toString() else null) as Call<List<Any>>)
    }
}

/*
 * Searches cafes with the given parameters and hands the call to the inherited execute(), typed to
 * SearchCafesResponse. The service is injected in init, so call() works on a new instance; null
 * parameters are passed to the service unchanged.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CafeService

import app.di2.AppComponent
import app.di3.ComponentHolder

import javax.inject.Inject

class CafesFetchTask(
  private val cafeSearchParameters: CafeSearchParameters?,
) : RetrofitCallback<SearchCafesResponse>() {
  @Inject
  lateinit var cafeService: CafeService

  init {
    CafesFetchTask_MembersInjector.injectCafeService(
      this,
      (ComponentHolder.appComponent as AppComponent).cafeServiceProvider.get(),
    )
  }

  fun call() {
    val call = cafeService.searchCafes(cafeSearchParameters)
    execute(call)
  }
}

/*
 * Fetches a cafe's menu schedules synchronously, unlike the callback-based tasks: call() blocks on
 * the Retrofit request and either returns the body or throws. Because it blocks, it has to run off
 * the Android main thread. The menu service and the exception builder are injected in init before
 * call() is used.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.Schedules
import com.telneto.bread.network.error.TelnetoException
import com.telneto.bread.network.services.MenuService

import app.di2.AppComponent
import app.di3.ComponentHolder
import app.core.common.base.errors.PaneraExceptionBuilder
import com.telneto.bread.network.l.FetchTask

import javax.inject.Inject

import retrofit2.Response

class SchedulesFetchTask(
  private val cafeId: Long,
) : FetchTask<Schedules>() {
  @Inject
  lateinit var menuService: MenuService

  @Inject
  lateinit var telnetoExceptionBuilder: PaneraExceptionBuilder

  init {
    val component = ComponentHolder.appComponent as AppComponent
    SchedulesFetchTask_MembersInjector.injectMenuService(this, component.menuServiceProvider.get())
    SchedulesFetchTask_MembersInjector.injectTelnetoExceptionBuilder(this, component.telnetoExceptionBuilder())
  }

  @Throws(TelnetoException::class)
  override fun call(): Schedules? {
    val newsResponse: Response<Schedules>
    // Retrofit's execute() runs the request on the calling thread and returns only once a response
    // arrives.
    newsResponse = menuService.getSchedules(cafeId).execute()
    // A success status with a null body, such as an empty 204, also falls through to the throw
    // below.
    if (newsResponse.isSuccessful && newsResponse.body() != null) {
      return newsResponse.body()
    }
    // Every failure leaves as a TelnetoException built from the response.
    throw telnetoExceptionBuilder.build(newsResponse)
  }
}

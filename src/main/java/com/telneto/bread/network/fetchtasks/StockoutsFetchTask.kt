/*
 * Loads the stockouts for one cafe and fulfillment date with a blocking request. It returns the
 * parsed body, or throws a TelnetoException built from the failed response. Both the service and
 * the exception builder are set in init, before call() can run.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.Stockouts
import com.telneto.bread.network.error.TelnetoException
import com.telneto.bread.network.services.MenuService
import app.di2.AppComponent
import app.di3.ComponentHolder
import app.core.common.network.error.ExceptionBuilder
import com.telneto.bread.network.l.FetchTask
import javax.inject.Inject

class StockoutsFetchTask(private val cafeId: Long, private val fulfillmentDate: String?) : FetchTask<Stockouts>() {

    private val busUnit = "mobile"

    @Inject
    lateinit var menuService: MenuService

    @Inject
    lateinit var telnetoExceptionBuilder: ExceptionBuilder

    init {
        val appComponent = ComponentHolder.appComponent as AppComponent
        StockoutsFetchTask_MembersInjector.injectMenuService(this, appComponent.menuServiceProvider.get())
        StockoutsFetchTask_MembersInjector.injectTelnetoExceptionBuilder(this, appComponent.exceptionBuilder())
    }

    @Throws(TelnetoException::class)
    override fun call(): Stockouts? {
        // Retrofit's execute blocks the calling thread, so call() must not run on the main thread.
        // A network IOException passes straight through without going through
        // telnetoExceptionBuilder.
        val response = menuService.getStockouts(cafeId, fulfillmentDate, busUnit).execute()
        if (response.isSuccessful && response.body() != null) {
            return response.body()
        } else {
            throw telnetoExceptionBuilder.build(response)
        }
    }
}

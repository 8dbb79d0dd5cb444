/*
 * Requests dynamic pricing rules for a given DynamicPricingRules.Context from MenuService and
 * returns DynamicPricingRules through the inherited callback. Init takes both the menu service and
 * GlobalConfigModel from one app component instance.
 */
package com.telneto.bread.network.fetchtasks

import app.di2.DaggerAppComponent
import app.injection.AppGlobals
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.GlobalConfigModel
import javax.inject.Inject

class DynamicPricingRulesTask(private val context: DynamicPricingRules.Context) :
    RetrofitCallback<DynamicPricingRules>() {
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var service: MenuService

    init {
        // inject dependencies from the app component
        val component: DaggerAppComponent = AppGlobals.appComponent
        DynamicPricingRulesTask_MembersInjector.injectService(
            this,
            component.menuServiceProvider.get(),
        )
        DynamicPricingRulesTask_MembersInjector.injectGlobalConfigModel(
            this,
            component.globalConfigModelProvider.get(),
        )
    }

    fun call() {
        // The future-orders flag is read from the config when call() runs, so a task built earlier
        // still sends the value current at call time.
        execute(service.getDynamicPricingRules(context, globalConfigModel.isFutureOrdersEnabled))
    }
}

/*
 * Fetches the global app configuration for a client version through the injected AppConfigService.
 * It passes the call to the RetrofitCallback base through execute, and the response is a
 * GlobalConfig. The service is set in init, so call() works right after construction.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.ClientVersion
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AppConfigService
import app.injection.AppGlobals as Injector
import javax.inject.Inject

class AppConfigFetchTask(private val clientVersion: ClientVersion?) : RetrofitCallback<GlobalConfig>() {
    @Inject
    lateinit var appConfigService: AppConfigService

    fun call() {
        // clientVersion may be null and is passed on as it is.
        execute(appConfigService.getGlobalConfig(clientVersion))
    }

    init {
        // Resolve the service from the app component
        AppConfigFetchTask_MembersInjector.injectAppConfigService(
            this,
            Injector.component.appConfigServiceProvider.get() as AppConfigService
        )
    }
}

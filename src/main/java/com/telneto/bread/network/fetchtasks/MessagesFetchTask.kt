/*
 * Requests the modal messages for a cafe and hands the call to the inherited RetrofitCallback
 * execute.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.ModalMessage
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.MenuService
import javax.inject.Inject

class MessagesFetchTask(
    private val cafeId: Long?
) : RetrofitCallback<List<ModalMessage>>() {
    @Inject
    lateinit var menuService: MenuService

    /**
     * The cafe id may be null and is passed through unchanged.
     */
    fun call() {
        execute(menuService.getModalMessages(cafeId))
    }

    init {
        val appComponent = AppGlobals.appComponent
        menuService = appComponent.menuServiceProvider.get()
    }
}

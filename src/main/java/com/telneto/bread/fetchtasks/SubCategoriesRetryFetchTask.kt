/*
 * Runs a sub-category fetch for one menu item type, category and sub-category and reports through
 * the MenuReloadFetchTask base. The init block injects the menu, current cafe and cart models from
 * the application's Dagger component before run is called. run then builds a fresh
 * SubCategoriesFetchTask, routes its callback to onResult or onFailure, and executes it.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.network.utils.TaskCallback
import com.telneto.bread.order.CartModel
import com.telneto.bread.order.CafeSelectionManager as CurrentCafeModel
import com.telneto.bread.order.MenuModel
import app.di2.DaggerAppComponent

class SubCategoriesRetryFetchTask @JvmOverloads constructor(
    private var menuItemType: Int = 0,
    private var categoryId: Long = 0,
    private var subCategoryId: Long = 0
) : MenuReloadFetchTask<ArrayList<DisplayCategory>>() {
    /**
     * Replaced on every run, so it only ever refers to the most recent inner task.
     */
    private var subCategoriesFetchTask: SubCategoriesFetchTask? =
        null

    init {
        val appComponent = TelnetoApp.appComponent as DaggerAppComponent
        MenuReloadFetchTask_MembersInjector.injectMenuModel(
            this,
            appComponent.menuModelProvider.get() as MenuModel
        )
        MenuReloadFetchTask_MembersInjector.injectCurrentCafeModel(
            this,
            appComponent.currentCafeModelProvider.get() as CurrentCafeModel
        )
        MenuReloadFetchTask_MembersInjector.injectCartModel(
            this,
            appComponent.cartModelProvider.get() as CartModel
        )
    }

    override fun run() {
        subCategoriesFetchTask =
            SubCategoriesFetchTask(menuItemType, categoryId, subCategoryId)
        @Suppress("UNCHECKED_CAST")
        subCategoriesFetchTask?.setCallback(
            object : TaskCallback<ArrayList<DisplayCategory>> {
                override fun onSuccess(subCategories: ArrayList<DisplayCategory>) {
                    // The second argument is true for an empty list, so zero sub-categories gives
                    // onResult(list, true).
                    onResult(subCategories, subCategories.isEmpty())
                }

                override fun onException(telnetoException: TelnetoException) {
                    onFailure(telnetoException)
                }
            } as TaskCallback<Any>)

        subCategoriesFetchTask?.execute()
    }
}

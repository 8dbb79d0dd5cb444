/*
 * Builds one ComboCategory for each given sub-category, in input order, from the combo placards
 * the menu model finds for that category's comboId; it runs as a RoboAsyncTask.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.ComboCategory
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.order.MenuModel
import app.di2.AppComponent
import javax.inject.Inject

class ComboCategoriesFetchTask(private var comboSubCategories: List<Category>) : RoboAsyncTask<ArrayList<ComboCategory>?>() {
    @Inject
    lateinit var menuModel: MenuModel

    init {
        this.menuModel = (TelnetoApp.getAppComponent() as AppComponent).menuModelProvider.get()
    }

    override fun call(): ArrayList<ComboCategory> {
        // Capacity matches the input because each category adds exactly one entry; an empty list
        // yields an empty result.
        val comboArray = ArrayList<ComboCategory>(comboSubCategories.size)

        for (category in comboSubCategories) {
            comboArray.add(ComboCategory(menuModel.findComboPlacards(category.comboId)))
        }
        return ArrayList(comboArray)
    }
}

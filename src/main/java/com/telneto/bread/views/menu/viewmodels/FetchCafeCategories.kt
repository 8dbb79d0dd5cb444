/*
 * Loads a cafe's menu categories on the IO dispatcher by running a categories coroutine over the
 * view model's cafe menu repository, with null as the third argument.
 */
package com.telneto.bread.views.menu.viewmodels

import com.telneto.bread.common.models.Category
import com.telneto.bread.order.LoadCategoriesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchCafeCategories(private val viewModel: MenuCategoryViewModel, private val cafeId: Long) {

    suspend operator fun invoke(): List<Category> {
        val repository = viewModel.cafeMenuRepository
        return withContext(Dispatchers.IO, LoadCategoriesCoroutine(cafeId, repository, null))
    }
}

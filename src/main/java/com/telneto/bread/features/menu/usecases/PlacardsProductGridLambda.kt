package com.telneto.bread.features.menu.usecases

import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.Placard
import com.telneto.bread.features.menu.productgrid.ProductGridState
import kotlinx.coroutines.CoroutineScope

class PlacardsProductGridLambda(private val placards: List<Placard?>?,
                          private val isFromRetiredPDP: Boolean) {

    suspend operator fun CoroutineScope.invoke(): ProductGridState {
        // All placards go under one root category whose name is empty.
        val catRoot = Category().apply {name = ""}
        val displayCategories = listOf(DisplayCategory(catRoot, placards))
        // Apart from the placards, every grid field is false or an empty list. The grid state takes
        // no retired-page flag: it marks retired placards on each item itself.
        return ProductGridState(displayCategories, false, emptyList(), emptyList())
    }
}

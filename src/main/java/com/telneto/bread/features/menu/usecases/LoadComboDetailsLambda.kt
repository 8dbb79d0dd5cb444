/*
 * Loads one combo for a combo step. The combo lookup runs alongside a schedule and stockout fetch,
 * and both finish before the step's subcategory placards are gathered. The default side is picked
 * against the fetched schedule data, so that fetch must be joined first. Any exception, including
 * a missing combo, returns null.
 */
package com.telneto.bread.features.menu.usecases

import app.availability.SideItemSelector
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.features.menu.combo.ComboStep
import com.telneto.bread.features.menu.productgrid.ProductGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LoadComboDetailsLambda(val comboUseCase: ComboUseCase,
                             val state: ComboStep,
                             private val comboId: Long) {

    suspend operator fun CoroutineScope.invoke(): ComboLoadResult? {
        try {
            // coroutineScope waits for both children; a failure in either cancels the other and is
            // rethrown to the catch below.
            val combo = coroutineScope {
            val comboDeferred = async {
                comboUseCase.menuModel.findCombo(comboId) ?: throw Exception("no combo")
            }

            // schedule
            val schedulesRulesFetched = launch {
                // A cafe id of 0 skips the fetch entirely.
                if (comboUseCase.currentCafeModel.currentCafeId != 0L) {
                    comboUseCase.schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(comboUseCase.currentCafeModel.currentCafeId, comboUseCase.cartModel.formattedFulfillmentDate, false)
                }
            }

            schedulesRulesFetched.join()
            comboDeferred.await()
            }

            // PICK_PRODUCT_ONE uses the first category's subcategories and any other step uses the
            // second; a missing category or subcategory list yields an empty list, so no placards.
            val subCategories: List<Category> = when (state) {
                ComboStep.PICK_PRODUCT_ONE -> combo.categories?.firstOrNull()?.subCategories
                else -> combo.categories?.getOrNull(1)?.subCategories
            } ?: listOf<Category>()

            val placards = ArrayList<DisplayCategory>()
            for (subCategory in subCategories) {
                placards?.addAll(comboUseCase.menuModel.findComboPlacards(subCategory.comboId))
            }

            val side = if (combo.hasSides()) {
                    SideItemSelector.run { combo.sides.sideItems.selectDefaultSide(comboUseCase.schedulesAndQuantityRulesModel.scheduleAndStockout) }
            } else { null }

            val menuState = ProductGridState(placards.toList())

            return ComboLoadResult(combo, ArrayList(menuState.displayCategories), side, combo.sides.sideItems)

        } catch (ex: Exception) {
            return null
        }
    }
}

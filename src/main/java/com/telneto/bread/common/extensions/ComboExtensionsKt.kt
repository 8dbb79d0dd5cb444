/*
 * Looks up combos and categories for the current cafe through the repository, and classifies
 * combos by their flow model.
 */
package com.telneto.bread.common.extensions

import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.CategoryType
import com.telneto.bread.common.models.ComboV2
import com.telneto.bread.order.OrderMenuRepository

fun OrderMenuRepository.findCombo(comboId: Long) = repository.findComboV2(cafeIdProvider.currentCafeId, comboId)


fun OrderMenuRepository.findFirstAvailableCategory(): Category? {
    // Returns the first combo category whose combo is not mix-and-match
    return repository.findCategoriesByCafeId(cafeIdProvider.currentCafeId).firstOrNull {
        it.categoryType == CategoryType.COMBO && !isMixAndMatchCombo(it.comboId)
    }
}

fun OrderMenuRepository.isMixAndMatchCombo(comboId: Long): Boolean {
    // A combo that cannot be found yields null, which never equals MIX_AND_MATCH, so it counts as
    // not mix-and-match.
    return repository.findComboV2(cafeIdProvider.currentCafeId, comboId)?.comboFlowModel == ComboV2.ComboFlowModel.MIX_AND_MATCH
}

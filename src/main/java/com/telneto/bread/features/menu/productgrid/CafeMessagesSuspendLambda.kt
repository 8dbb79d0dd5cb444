/*
 * Fetches the modal message for the current category id from the menu use cases. It may return
 * null.
 */
package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.common.models.ModalMessage

suspend fun ProductGridViewModel.loadCafeMessages(): ModalMessage? {
    val useCase = menuUseCases
    val categoryId = categoryTabHelper.categoryId
    return useCase.getModalMessage(categoryId)
}

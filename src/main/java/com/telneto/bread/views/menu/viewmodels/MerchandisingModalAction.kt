/*
 * Handles a merchandising modal's call-to-action tap: it records the tap, then navigates to a
 * category.
 */
package com.telneto.bread.views.menu.viewmodels

import com.telneto.bread.common.models.MerchandiseModals

class MerchandisingModalAction(
        private val viewModel: MenuCategoryViewModel,
        private val modalData: MerchandiseModals.Data,
        private val cafeId: Long,
        private val optionalId: Long?
) : () -> Unit {

    override fun invoke() {
        // Missing CTA text or message id is tracked as an empty string.
        viewModel.promoHelper.trackModalCta(modalData.ctaText ?: "", modalData.messageId ?: "")
        // A null optionalId is sent as 0.
        viewModel.navigateToCategoryById(cafeId, optionalId ?: 0L)
    }
}

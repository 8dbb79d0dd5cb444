package com.telneto.bread.features.menu

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.features.menu.productgrid.ProductGridItem

class ProductCardCallback(
    private val item: ProductGridItem
) : Function1<TelnetoException, Unit> {

    /**
     * The exception itself is not read. The generic error snackbar shows, and the card is flagged so
     * it can show the failed add.
     */
    override fun invoke(it: TelnetoException) {
        SnackbarManager.showMessage()
        item.isAddItemFailed.value = true
    }

}

/**
 * Semantics block for a product card's caffeine message, built from the message's accessibility text.
 */
class ProductCardSemantics(
    private val item: ProductGridItem
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        e0_2.g(receiver, item.caffeineMessage.ada)
    }

}

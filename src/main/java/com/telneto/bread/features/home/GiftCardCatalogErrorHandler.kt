/*
 * Shows one fixed gift card catalog error toast for every failure, including a null exception.
 */
package com.telneto.bread.features.home

import c9.ErrorToast
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException

object GiftCardCatalogErrorHandler : (TelnetoException?) -> Unit {
    override fun invoke(it: TelnetoException?) {
        ErrorToast.show(R.string.e_gift_cards_catalog_error)
    }
}

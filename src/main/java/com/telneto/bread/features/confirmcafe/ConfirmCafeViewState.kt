/*
 * Holds the confirm-cafe screen's texts, flags and callbacks, with no-op lambdas, zero resource
 * ids and empty text as defaults. Only isButtonEnabled is mutable Compose state, and copy() shares
 * that same state object between copies.
 */
package com.telneto.bread.features.confirmcafe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.common.models.DisclaimerData

data class ConfirmCafeViewState(
    val onBackPressed: () -> Unit = { },
    val fulfillmentHeaderText: Int = 0,
    val cafeDescription: String = "",
    val subHeader: Int = 0,
    val isOrderFromMyTable: Boolean = false,
    val tableNumberDoneListener: (Int) -> Unit = { },
    val skip: () -> Unit = { },
    val isContactlessDineIn: Boolean = false,
    val isDelivery: Boolean = false,
    val deliveryLegalDisclaimer: DisclaimerData? = null,
    val onContinue: () -> Unit = { },
    val isButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
)

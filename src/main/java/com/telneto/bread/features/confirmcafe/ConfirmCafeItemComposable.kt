/*
 * A list-building function object that adds two items to a LazyListScope: a back header with an
 * empty title, whose back action runs ActionCallback on the view state with code 24, and a header
 * block built from the state's fulfillment header text, cafe description and sub-header.
 */
package com.telneto.bread.features.confirmcafe

import androidx.compose.foundation.lazy.LazyListScope
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback

class ConfirmCafeItemComposable(
    private val listState: ConfirmCafeViewState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            item {
                BackHeader(
                    "",
                    onBack = { ActionCallback(listState, 24)() }
                )
            }
            item {
                coil.util.k_2.f(
                    listState.fulfillmentHeaderText,
                    listState.cafeDescription,
                    listState.subHeader
                )
            }
        }
    }
}

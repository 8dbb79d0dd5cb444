package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import com.telneto.bread.com.telneto.bread.views.orderconfirmation.OrderConfirmationContentCardsProvider
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.SnackbarResult

/**
 * Callbacks on [receiver], by [kind]: 3 a deep link's result from an order-confirmation card —
 * the page or pages it names open through the cards provider's navigation channel.
 */
class HowItWorksCallback(private val receiver: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> {
                val navigation = (receiver as OrderConfirmationContentCardsProvider).navigationChannel
                when (val result = value as SnackbarResult) {
                    is NavigateToState -> navigation.navigateToPage(result.data)
                    is DataListState -> navigation.onItemsLoaded(result.data)
                    is NavigationDataState -> navigation.onNavigationData(result.data)
                    else -> {}
                }
            }
            else -> throw IllegalStateException("HowItWorksCallback kind $kind")
        }
    }
}

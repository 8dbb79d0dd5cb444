/*
 * Immutable snapshot of the order confirmation screen, built once at the end of the view model's
 * constructor and then changed only through copy. The status poll and OrderStateCollector replace
 * orderStatus, and the collector may also change selectedTabIndex.
 */
package com.telneto.bread.views.orderconfirmation

import app.orderconfirmation.HeaderState
import app.orderconfirmation.HowToPickUpData
import giftcard.GiftCardOrderData
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.orderdetails.OrderDetailsState

/**
 * selectedTabIndex indexes tabHeadings: 0 is the cafe details tab and 1 the how-to-pickup tab.
 */
data class OrderConfirmationState(
    val selectedTabIndex: Int,
    val tabHeadings: List<*>,
    val navbarText: StringResource,
    val name: String?,
    val address: String?,
    val frontageImage: AsyncImageData,
    val howToPickUpData: HowToPickUpData,
    val orderDetailsState: OrderDetailsState?,
    val giftCardOrderData: GiftCardOrderData,
    val onBackPressed: BackPressAction,
    val orderStatus: HeaderState,
) {
    override fun toString(): String =
        "State(selectedTabIndex=$selectedTabIndex, tabHeadings=$tabHeadings, navbarText=$navbarText, name=$name, address=$address, frontageImage=$frontageImage, howToPickUpData=$howToPickUpData, orderDetailsState=$orderDetailsState, giftCardOrderData=$giftCardOrderData, onBackPressed=$onBackPressed, orderStatus=$orderStatus)"
}

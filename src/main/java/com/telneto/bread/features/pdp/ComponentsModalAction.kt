package com.telneto.bread.features.pdp

import com.telneto.bread.common.models.SideItem
import java.math.BigDecimal

/** What the product page asks of its view model once an allergen check passes: take a picked side, or show a new total. */
sealed class ComponentsModalAction {
    class UserSelectedVariant(val sideItem: SideItem?) : ComponentsModalAction()
    class UpdateTotalPrice(val totalPrice: BigDecimal) : ComponentsModalAction()
}

package com.telneto.bread.features.menu.productgrid.usecases

/**
 * The kind of a category in the product grid's category bar: combo categories open the combo
 * screen, the Sip Club gateway opens the subscription, the rest list their products.
 */
enum class CategoryType {
    REGULAR,
    COMBO_ITEMS,
    ENTRIES_AND_SIDES,
    SIP_CLUB,
    SIP_CLUB_GATEWAY,
}

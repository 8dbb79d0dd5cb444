package com.telneto.bread.views.mixandmatch

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.ComboV2

/**
 * Saves the combo item's side together with its listed items to the combo repository.
 * Saves nothing and returns null when the combo item has no side item or the list is empty.
 */
class ComboSideItemSaver(
    private val comboItem: CartItem,
    private val actions: MixAndMatchCartActions,
    private val comboV2: ComboV2?,
    private val sequenceNumbers: List<Long>
) {
    suspend fun save(): Boolean? {
        val side = comboItem.sideItem ?: return null
        val children = com.adobe.marketing.mobile.internal.util.i_2.S(comboItem)
        if (children.isEmpty()) return null
        return actions.comboRepository.addComboItems(
            itemId = comboV2?.comboId ?: 0L,
            name = comboV2?.name.orEmpty(),
            imageKey = comboV2?.imgKey.orEmpty(),
            childItems = children,
            bundleItem = side,
            sequenceNumbers = sequenceNumbers
        )
    }
}

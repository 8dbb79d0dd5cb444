/*
 * Gift card model with non-null defaults for every field, so it can be built with no arguments.
 */
package com.telneto.bread.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.models.MenuItemType

@Keep
data class EGiftCard(
    val category : String = "",
    val imageKey : String = "",
    val itemId : Long = 0L,
    val itemType: MenuItemType = MenuItemType.GIFT_CARD,
    val menuItemType: MenuItemType = MenuItemType.GIFT_CARD,
    val maxAmount : Int = 1,
    val minAmount : Int = 1,
    @SerializedName("nameI18nKey") val name : String = "",
    val sortWeight : Long = 0L,
    var itemDesign : String = ""
)

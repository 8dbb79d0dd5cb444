/*
 * Gson fills these fields from JSON keys "items" and "placard"; both start empty.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class Stockouts {
    @SerializedName("items")
    var itemIds: List<Long> = emptyList()

    @SerializedName("placard")
    var placards: Map<Long, PlacardMapItem> = emptyMap()
}

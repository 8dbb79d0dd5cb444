/*
 * Gson fills three Schedule maps keyed by Long ID, for categories, placards and combos; each
 * starts empty.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class Schedules {
    @SerializedName("categories")
    var categories: Map<Long, Schedule> = emptyMap()

    @SerializedName("placards")
    var placards: Map<Long, Schedule> = emptyMap()

    @SerializedName("combos")
    var combos: Map<Long, Schedule> = emptyMap()
}

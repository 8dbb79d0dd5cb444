/*
 * Describes one allergen a user can pick. ORMLite stores it in the selectableAllergens table, and
 * Gson can also fill it, with an optional menu link and an indexed cafe id. isSelected is the only
 * field without a column, so selection lives only in memory and reads back as false.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "selectableAllergens")
data class SelectableAllergen (
    @DatabaseField(columnName = ALLERGEN_ID) val id: String? = null,
    @DatabaseField val name: String? = null,
    @DatabaseField val group: String? = null,
    @DatabaseField val risk: String? = null,
    @DatabaseField val riskRanking: Int = 0,
    @DatabaseField val isParent: Boolean = false,
    @DatabaseField var i18nName: String? = null,
    @DatabaseField val i18nNameVal: String? = null,
    @SerializedName("menu") @DatabaseField(foreign = true, canBeNull = true) var menu: Menu? = null,
    @SerializedName("cafeId") @DatabaseField(columnName = CAFE_ID_COLUMN, index = true) var cafeId: Long? = null,
    @DatabaseField(generatedId = true) val databaseId: Long? = null,
    @DatabaseField val allergenId: String? = null,
    var isSelected: Boolean = false,
): Serializable {
    /**
     * Builds an entry from a display label alone, so id stays null and riskRanking stays 0.
     */
    constructor(name: String) : this() {
        this.i18nName = name
    }

    companion object {
        const val ALLERGEN_ID = "ALLERGEN_ID"
        const val CAFE_ID_COLUMN = "CAFE_ID"
    }
}

/*
 * Maps a product item's allergen data to two ORMLite tables: a parent row tied to a ProductItem,
 * holding three lazily loaded collections of AllergenInfo rows that point back to it.
 */
package com.telneto.bread.common.models

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "productItemAllergens")
data class ProductItemAllergens(
        @ForeignCollectionField(eager = false) val contains: Collection<AllergenInfo> = emptyList(),
        @ForeignCollectionField(eager = false) val mayContain: Collection<AllergenInfo> = emptyList(),
        @ForeignCollectionField(eager = false) val equipment: Collection<AllergenInfo> = emptyList(),
        @DatabaseField(generatedId = true) private var id: Long? = null,
        @DatabaseField(canBeNull = true, foreign = true)
        var parentProductItem: ProductItem? = null,
        @DatabaseField(columnName = CAFE_ID_COLUMN, index = true) var cafeId: Long? = null) {

    /**
     * Keeps list order and duplicates: an allergen in both contains and mayContain appears twice.
     */
    fun getAllergens(): List<AllergenInfo> {
        return contains + mayContain + equipment
    }

    @DatabaseTable(tableName = "productItemAllergensInfo")
    data class AllergenInfo(
            @DatabaseField(columnName = CAFE_ID_COLUMN, index = true) var cafeId: Long? = null,
            @DatabaseField(canBeNull = true, foreign = true) var parentProductItemAllergens: ProductItemAllergens? = null,
            @DatabaseField(generatedId = true) val databaseId: Long? = null,
            @DatabaseField val id: String? = null,
            @DatabaseField val name: String? = null,
            @DatabaseField val i18nName: String? = null,
            @DatabaseField val i18nNameVal: String? = null,
            @DatabaseField val allergenId: String? = null)

    companion object {
        /**
         * Column name shared by both tables' indexed cafe id fields.
         */
        const val CAFE_ID_COLUMN = "CAFE_ID"
    }
}

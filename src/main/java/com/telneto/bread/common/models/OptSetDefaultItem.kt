/*
 * Defines the OrmLite-stored models for an option set's default items. Each item row points to its
 * OptSet through a foreign column and owns a lazily loaded collection of allergen-content rows.
 * Each allergen-content row in turn owns lazily loaded allergen-info rows. All three tables carry
 * an indexed cafe id column named by the shared CAFE_ID constant.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable

/**
 * One row per default item; allergens defaults to an empty list when an instance is built in code
 * rather than read from the database.
 */
@DatabaseTable(tableName = "optset_default_items")
data class OptSetDefaultItem(
    @DatabaseField(generatedId = true)
    private var id: Long? = null,
    @DatabaseField(columnName = CAFE_ID, index = true)
    var cafeId: Long = 0,
    @DatabaseField var itemId: Long = 0,
    @DatabaseField  var qty: Int = 0,
    @ForeignCollectionField(eager = false)  val allergens: Collection<DefaultItemAllergenContent> = emptyList(),

    @DatabaseField(foreign = true) var optSet: OptSet? = null
) {
    companion object {
        /**
         * Shared by the nested tables so every table indexes the cafe id under the same column
         * name.
         */
        const val CAFE_ID = "CAFE_ID"
    }

    @DatabaseTable(tableName = "optSetDefaultItemAllergens")
    data class DefaultItemAllergenContent(
        @ForeignCollectionField(eager = false) val contains: Collection<AllergenInfo> = emptyList(),
        @ForeignCollectionField(eager = false) val mayContain: Collection<AllergenInfo> = emptyList(),
        @ForeignCollectionField(eager = false) val equipment: Collection<AllergenInfo> = emptyList(),
        @DatabaseField(generatedId = true) private var id: Long? = null,
        @DatabaseField(foreign = true, canBeNull = true) var parentOptSetDefaultItem: OptSetDefaultItem? = null,
        @DatabaseField(columnName = CAFE_ID, index = true) var cafeId: Long? = null
    ) {
        /**
         * Concatenates the lists in the order contains, mayContain, equipment and keeps
         * duplicates, so 2 + 1 + 0 entries give a 3-element list.
         */
        fun getAllergens(): List<AllergenInfo> {
            return contains + mayContain + equipment
        }

        /**
         * Gson maps the JSON "id" to allergensAreStupidId and "databaseId" to the generated
         * primary key, which keeps the external identifier apart from the row id.
         */
        @DatabaseTable(tableName = "optSetDefaultItemAllergensInfo")
        data class AllergenInfo(
            @SerializedName("id")
            @DatabaseField
            val allergensAreStupidId: String? = null,

            @SerializedName("databaseId")
            @DatabaseField(generatedId = true)
            val id: Long? = null,

            @DatabaseField(foreign = true, canBeNull = true) var parentDefaultItemAllergenContent: DefaultItemAllergenContent? = null,
            @DatabaseField(columnName = CAFE_ID, index = true) var cafeId: Long? = null,

            @DatabaseField val name: String? = null,
            @DatabaseField val i18nName: String? = null,
            @DatabaseField val allergenId: String? = null

        )
    }
}

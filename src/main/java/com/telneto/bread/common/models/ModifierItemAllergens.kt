/*
 * Maps a modifier item's allergen data to ORMLite tables. A parent row owns three lazily loaded
 * foreign collections of AllergenInfo rows, and each row links back through
 * parentModifierItemAllergens. Both tables carry an indexed cafe ID.
 */
package com.telneto.bread.common.models

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "modifierItemAllergens")
data class ModifierItemAllergens(
    @ForeignCollectionField(eager = false)
    val contains: Collection<AllergenInfo> = emptyList(),
    @ForeignCollectionField(eager = false)
    val mayContain: Collection<AllergenInfo> = emptyList(),
    @ForeignCollectionField(eager = false)
    val equipment: Collection<AllergenInfo> = emptyList(),
    @DatabaseField(generatedId = true)
    private var id: Long? = null,
    @DatabaseField(canBeNull = true, foreign = true)
    var parentModifierItem: ModifierItem? = null,
    @DatabaseField(columnName = CAFE_ID_COLUMN, index = true)
    var cafeId: Long? = null
) {
    companion object {
        /**
         * Both tables use this one column name, so a cafe filter can use the same name for either
         * table.
         */
        const val CAFE_ID_COLUMN = "CAFE_ID"
    }

    val allergens: List<AllergenInfo>
        get() {
            // Builds a new list on each access, in contains, mayContain, equipment order, with no
            // deduplication. For example, 2, 1 and 0 entries give 3 items.
            return (contains + mayContain + equipment)
        }

    /**
     * databaseId is the generated row key and is separate from the stored id string.
     */
    @DatabaseTable(tableName = "modifierItemAllergensInfo")
    data class AllergenInfo(
        @DatabaseField(columnName = CAFE_ID_COLUMN, index = true)
        var cafeId: Long? = null,
        @DatabaseField(canBeNull = true, foreign = true)
        var parentModifierItemAllergens: ModifierItemAllergens? = null,
        @DatabaseField(generatedId = true)
        val databaseId: Long? = null,
        @DatabaseField
        val id: String? = null,
        @DatabaseField
        val name: String? = null,
        @DatabaseField
        val i18nName: String? = null,
        @DatabaseField
        val i18nNameVal: String? = null,
        @DatabaseField
        val allergenId: String? = null
    )
}

/*
 * Stores one side item's allergen groups for ORMLite as three foreign collections of AllergenInfo
 * rows in sideItemAllergensInfo. Each row links back through parentSideItemAllergens, and the
 * group links to its SideItem and cafe.
 */
package com.telneto.bread.common.models

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "sideItemAllergens")
class SideItemAllergens(
  @ForeignCollectionField(eager = false) val contains: Collection<AllergenInfo> = emptyList(),
  @ForeignCollectionField(eager = false) val mayContain: Collection<AllergenInfo> = emptyList(),
  @ForeignCollectionField(eager = false) val equipment: Collection<AllergenInfo> = emptyList(),
  @DatabaseField(generatedId = true) private var id: Long? = null,
  @DatabaseField(canBeNull = true, foreign = true) var parentSideItem: SideItem? = null,
  @DatabaseField(columnName = CAFE_ID_COLUMN, index = true) var cafeId: Long? = null
) : Serializable {
  companion object {
    const val CAFE_ID_COLUMN = "CAFE_ID"
  }
  /**
   * Holds one allergen row. databaseId is the generated key and is separate from the id string. As
   * a data class, it compares by all of its fields.
   */
  @DatabaseTable(tableName = "sideItemAllergensInfo")
  data class AllergenInfo(
    @DatabaseField(columnName = CAFE_ID_COLUMN, index = true) var cafeId: Long? = null,
    @DatabaseField(canBeNull = true, foreign = true) var parentSideItemAllergens: SideItemAllergens? = null,
    @DatabaseField(generatedId = true) val databaseId: Long? = null,
    @DatabaseField val id: String? = null,
    @DatabaseField val name: String? = null,
    @DatabaseField val i18nName: String? = null,
    @DatabaseField val i18nNameVal: String? = null,
    @DatabaseField val allergenId: String? = null,
  ) : Serializable
  /**
   * Joins contains, then mayContain, then equipment into a new list on each call, without removing
   * duplicates.
   */
  val allergens: List<AllergenInfo>
    get() = contains + mayContain + equipment
}

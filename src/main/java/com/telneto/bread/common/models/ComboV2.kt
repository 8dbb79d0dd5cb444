/*
 * ComboV2 is a combo meal model that is stored with ORMLite and read from JSON with Gson, in three
 * tables: combos, their components, and the items in each component. Each child row points back to
 * its parent through a foreign column (Component.parentCombo, ComboV2Item.parentComponent), and
 * ORMLite fills the parent's foreign collections from those columns. The derived getters near the
 * end find the side component, list its sides and pick which side to preselect.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * The generated id is serialized to JSON as "generatedId" and is separate from comboId, which gets
 * its own COMBO_ID column. landing is stored as one serialized value, so Landing must stay
 * Serializable.
 */
@DatabaseTable(tableName = "combosV2")
data class ComboV2(
    @SerializedName(value = "generatedId")
    @DatabaseField(generatedId = true)
    val id: Long? = null,
    @DatabaseField(columnName = CAFE_ID_COLUMN, index = true)
    var cafeId: Long? = null,
    @DatabaseField
    val imgKey: String? = null,
    @SerializedName(value = "i18nDesc")
    @DatabaseField
    val description: String? = null,
    @SerializedName(value = "i18nName")
    @DatabaseField
    val name: String? = null,
    @DatabaseField(columnName = COMBO_ID_COLUMN)
    val comboId: Long? = null,
    @DatabaseField
    val minAllowed: Int? = null,
    @DatabaseField
    val maxAllowed: Int? = null,
    @DatabaseField
    val logicalName: String? = null,
    @DatabaseField
    val comboFlowModel: ComboFlowModel? = null,
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    val landing: Landing? = null,
    @ForeignCollectionField
    val components: Collection<Component> = listOf(),
    @DatabaseField(canBeNull = true, foreign = true)
    var menu: Menu? = null,
) : Serializable {

    /**
     * comboFlowModel holds only this constant or null, and isMixAndMatch is true only for it.
     */
    enum class ComboFlowModel {
        /**
         * Gson uses the SerializedName value, so the JSON string "mix-and-match" maps to this
         * constant.
         */
        @SerializedName(value = "mix-and-match") MIX_AND_MATCH,
    }

    /**
     * ORMLite loads sides eagerly in ascending SORT_WEIGHT order. items uses ORMLite's default,
     * which is lazy loading.
     */
    @DatabaseTable(tableName = "comboV2Components")
    data class Component(@DatabaseField(generatedId = true)
                         val id: Long? = null,
                         @DatabaseField(columnName = CAFE_ID_COLUMN, index = true)
                         var cafeId: Long? = null,
                         @DatabaseField
                         val imgKey: String? = null,
                         @DatabaseField
                         val componentId: Long? = null,
                         @DatabaseField
                         val minAllowed: Int? = null,
                         @DatabaseField
                         val maxAllowed: Int? = null,
                         @DatabaseField
                         val nextComponentId: Long? = null,
                         @DatabaseField
                         val i18nDesc: String? = null,
                         @DatabaseField
                         val i18nName: String? = null,
                         @DatabaseField
                         val logicalName: String? = null,
                         @DatabaseField
                         val groupBehavior: String? = null,
                         @DatabaseField
                         val displayWeight: Int? = null,
                         @DatabaseField
                         val defaultItem: Long? = null,
                         @ForeignCollectionField
                         val items: Collection<ComboV2Item> = listOf(),
                         @ForeignCollectionField(eager = true, orderColumnName = "SORT_WEIGHT", orderAscending = true)
                         val sides: Collection<SideItem> = listOf(),
                         @DatabaseField(canBeNull = true, foreign = true)
                         var parentCombo: ComboV2? = null,
    ) : Serializable

    /**
     * Each row here is one selectable item in a component.
     */
    @DatabaseTable(tableName = "comboV2Items")
    data class ComboV2Item(
        @DatabaseField(generatedId = true)
        val databaseId: Long? = null,
        @DatabaseField(columnName = CAFE_ID_COLUMN, index = true)
        var cafeId: Long? = null,
        @DatabaseField
        val itemId: Long? = null,
        // Foreign reference to the component that owns this item.
        @DatabaseField(canBeNull = true, foreign = true)
        var parentComponent: Component? = null,
        @DatabaseField
        val duplicationSelectionsAllowed: Int? = null,
    ) : Serializable

    /**
     * Landing has no table of its own; it is saved whole inside the combo's landing column.
     */
    data class Landing(@DatabaseField val componentId: Long? = null, @DatabaseField val itemId: Long? = null) :
        Serializable

    /**
     * Returns the first component whose group behavior marks it as the side component.
     */
    val sideComponent: Component? get() = components.find { it.groupBehavior?.contains("side") == true }

    /**
     * The result is null when no component's groupBehavior contains "side", and getSideItem then
     * returns null. Example for getSideItem: sides are [None, Fries id 5, Salad id 7], defaultItem
     * is 7 and there is no existing side, so it returns Salad. With defaultItem null it skips None
     * as a no-side option and returns Fries.
     */
    val sides: List<SideItem>?
        get() = this.sideComponent?.sides?.toList()

    /**
     * Preferred side to select.  Returns currently added side if present, else the side component's default item
     * if present, else the first non-None entry, else the first entry.
     */
    fun getSideItem(existingSide : CartItem?): SideItem? =
        sides?.firstOrNull { existingSide != null && it.itemId == existingSide.itemId }
            ?: sides?.firstOrNull { sideComponent?.defaultItem != null && it.itemId == sideComponent!!.defaultItem && !it.isNoSideOption }
            ?: sides?.firstOrNull { !it.isNoSideOption }
            ?: sides?.firstOrNull()

    /**
     * A null comboFlowModel gives false.
     */
    val isMixAndMatch: Boolean
        get() = this.comboFlowModel == ComboFlowModel.MIX_AND_MATCH

    /**
     * These column names are shared by the annotations across all three tables, so every table's
     * cafe column is named CAFE_ID.
     */
    companion object {
        const val COMBO_ID_COLUMN = "COMBO_ID"
        const val CAFE_ID_COLUMN = "CAFE_ID"
    }
}

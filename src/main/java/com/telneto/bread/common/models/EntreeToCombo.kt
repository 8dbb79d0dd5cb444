/*
 * Maps an entree to a combo menu item as a row in the ORMLite table entreeToComboMap.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.io.Serializable

/**
 * The database generates id on insert, so new rows leave it null. optSet is a foreign field, so
 * only its id column is stored, and CAFE_ID is indexed.
 */
@DatabaseTable(tableName = "entreeToComboMap")
@Keep
data class EntreeToCombo(
    @DatabaseField(columnName = "CAFE_ID", index = true) var cafeId: Long? = null,
    @DatabaseField var versionId: Long? = null,
    @DatabaseField(canBeNull = true, foreign = true) var optSet: OptSet? = null,
    @DatabaseField(generatedId = true) private var id: Long? = null,
    @DatabaseField var comboId: Int = 0,
    @DatabaseField var comboMenuItemId: Int = 0,
    @DatabaseField var portionMatch: Boolean = false,
    @DatabaseField var modSetMatch: Boolean = false
) : Serializable

/*
 * ORMLite row linking a placard tag to a cafe, version, placard, option set and an optional menu.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * Keep stops code shrinking from renaming the fields ORMLite reads by reflection; databaseId is
 * generated on insert and menu is stored as a foreign key.
 */
@DatabaseTable(tableName = "placardTag")
@Keep
class PlacardTag(
    @DatabaseField(generatedId = true)
    val databaseId: Long? = null,

    @DatabaseField(columnName = "CAFE_ID", index = true)
    var cafeId: Long? = null,

    @DatabaseField
    var versionId: Long? = null,

    @DatabaseField
    var placardId: Long? = null,

    @DatabaseField
    var tagId: String? = null,

    @DatabaseField
    var tagType: String? = null,

    @DatabaseField
    var optSetId: Long? = null,

    @DatabaseField(canBeNull = true, foreign = true)
    var menu: Menu? = null
)

/*
 * Holds one replacement recommendation, which Gson reads from JSON and ORMLite stores in the
 * replacementRecommendations table; the database generates databaseId, and the JSON name plcId
 * fills replacementPlacardId.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@Keep
@DatabaseTable(tableName = "replacementRecommendations")
data class ReplacementRecommendationItem(
    @DatabaseField(generatedId = true) val databaseId: Long? = null,
    @SerializedName(CAFE_ID)
    @DatabaseField(columnName = CAFE_ID)
    var cafeId: Long = 0,
    @SerializedName("plcId") @DatabaseField var replacementPlacardId: Long? = null,
    @DatabaseField var retiredPlacardId: Long? = null,
) : Serializable {
    companion object {
        /**
         * Used as both the JSON name and the column name, so the two always match.
         */
        const val CAFE_ID = "cafeId"
    }
}

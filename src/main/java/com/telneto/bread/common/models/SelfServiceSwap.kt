/*
 * Holds a swap option for one item within an option set. destinations has no column, so stored
 * values live in cachedDestinations, which is a foreign collection of child rows.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@Keep
@DatabaseTable(tableName = "selfServiceSwaps")
data class SelfServiceSwap(
        @DatabaseField(generatedId = true) private var id: Long? = null,
        val destinations: Collection<String> = ArrayList(),
        @ForeignCollectionField
        var cachedDestinations: Collection<SelfServiceSwapDestination> = ArrayList(),
        @DatabaseField val itemId: Long? = 0,
        @DatabaseField(foreign = true) var optSet: OptSet? = null
) : Serializable

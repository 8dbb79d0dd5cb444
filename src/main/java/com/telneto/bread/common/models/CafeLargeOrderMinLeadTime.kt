/*
 * Maps one row of the ORMLite table min_lead_time, which holds a cafe's lead time and minimum
 * order amount for a large-order tier flag, with the id generated on insert.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@Keep
@DatabaseTable(tableName = "min_lead_time")
data class CafeLargeOrderMinLeadTime(
        @DatabaseField(generatedId = true) var id: Long = 0,
        @DatabaseField var cafeId: Long = 0,
        @DatabaseField var largeOrderTier: Boolean = false,
        @DatabaseField var leadTime: Long = 0,
        @DatabaseField var minOrderAmount: Long = 0)

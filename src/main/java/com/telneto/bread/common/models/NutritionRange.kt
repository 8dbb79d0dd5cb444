/*
 * Stores an integer min and max pair as an ORMLite row. All defaults give the no-argument
 * constructor that ORMLite needs.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.io.Serializable

@DatabaseTable(tableName = "nutrRangeCal")
@Keep
data class NutritionRange(
    @DatabaseField
    var min: Int = 0,
    @DatabaseField
    var max: Int = 0,
) : Serializable

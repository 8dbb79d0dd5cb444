/*
 * Stores one destination string per row and points back at its swap, so ORMLite can fill the
 * parent's cachedDestinations.
 */
package com.telneto.bread.common.models

import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

data class SelfServiceSwapDestination(
        @DatabaseField(generatedId = true) private var id: Long? = null,
        @DatabaseField val destination: String? = null,
        @DatabaseField(foreign = true) var selfServiceSwap: SelfServiceSwap? = null
) : Serializable

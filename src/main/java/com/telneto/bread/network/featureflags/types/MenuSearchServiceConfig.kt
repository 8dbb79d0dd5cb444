/*
 * Holds three nullable search settings, none with a default value.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
class MenuSearchServiceConfig(
    val minimumCharacters: Int?,
    val debounceInputMS: Long?,
    val searchEngineId: Int?
)

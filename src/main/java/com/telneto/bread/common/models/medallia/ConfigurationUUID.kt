/*
 * Holds a nullable URL and UUID pair for a configuration.
 */
package com.telneto.bread.common.models.medallia

data class ConfigurationUUID(
    val url: String?,
    val uuid: String?
)

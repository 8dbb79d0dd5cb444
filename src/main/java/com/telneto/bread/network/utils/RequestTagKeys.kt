package com.telneto.bread.network.utils

/**
 * Holds two single-Boolean data classes whose distinct types, not their values, tell them apart.
 */
object RequestTagKeys {
    data class SendAcfSensorDataFlag(
        val value: Boolean
    )
    data class SendRequestIdFlag(
        val value: Boolean
    )
}

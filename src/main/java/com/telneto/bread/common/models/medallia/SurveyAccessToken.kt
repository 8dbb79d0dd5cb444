/*
 * Parses a survey access token from JSON with Gson and judges its validity from creation time plus
 * ttl against the system clock.
 */
package com.telneto.bread.common.models.medallia

import com.google.gson.Gson
import java.util.concurrent.TimeUnit

data class SurveyAccessToken(
    val accessToken: String = "",
    val ttl: Long = 0L,
    val createTime: Long = 0L
) {

    /**
     * Example: createTime 1,000,000 plus ttl 3,600,000 gives 4,600,000, so isValid holds only
     * while the current time is below 4,000,000.
     */
    val expiryTime: Long
        get() = (ttl + createTime)

    // Treated as expired ten minutes before the actual expiry time
    val isValid: Boolean
        get() {
            return System.currentTimeMillis() < expiryTime - TimeUnit.MINUTES.toMillis(10)
        }

    companion object {
        fun toObject(json: String): SurveyAccessToken? {
            return try {
                return Gson().fromJson(json, SurveyAccessToken::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}

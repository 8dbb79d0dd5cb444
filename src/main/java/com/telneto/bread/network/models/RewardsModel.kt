/*
 * Holds rewards information and transaction history as process-wide state, stamping each
 * assignment with the local time so callers can ask whether a refetch is due. Staleness is judged
 * by k_2.L on that stamp and timeToLive. A change of cafe id clears the information and forces a
 * fetch. Cleared information can be kept under a billing id and read back only for that same id.
 */
package com.telneto.bread.network.models

import coil.util.k_2
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.TransactionHistory
import org.joda.time.LocalTime

object RewardsModel {
    private var cachedInformation: Pair<String, RewardsInformation>? = null

    var isCyreRixPlus = false
    var information: RewardsInformation? = null
        set(value) {
            field = value
            if (value != null) {
                // A null assignment leaves isCyreRixPlus as it was; a missing flag sets it false.
                isCyreRixPlus = value.pointsDetail?.cyreRixPlus ?: false
            }
            // The time is stamped even when null is assigned, so clearing also resets it.
            informationFetchedTime = LocalTime.now()
        }

    var history: TransactionHistory? = null
        set(value) {
            field = value
            historyFetchedTime = LocalTime.now()
        }

    private var informationFetchedTime: LocalTime? = null
    private var historyFetchedTime: LocalTime? = null
    /**
     * This starts at 0, not null, so a first call with a null cafe id counts as a change and
     * forces a fetch.
     */
    private var cafeId: Long? = 0
    /**
     * Renames the generated setter so it does not clash on the JVM with setTimeToLive(Int).
     */
    @set:JvmName("setTimeToLiveValue")
    var timeToLive: Int = 30

    @JvmOverloads
    fun clearInformation(billingId: String? = null) {
        // The pair is cached only when both the information and the billing id are non-null;
        // otherwise any earlier cached pair stays.
        information?.let { info -> billingId?.let { id -> Pair(id, info) } }?.let {
            cachedInformation = it
        }
        information = null
    }

    fun clearHistory() {
        history = null
    }

    fun getCachedInformation(billingId: String): RewardsInformation? {
        if (cachedInformation?.first == billingId) {
            return cachedInformation?.second
        }
        return null
    }

    fun setTimeToLive(minutesToLive: Int) {
        timeToLive = minutesToLive
    }

    fun shouldFetchHistory(): Boolean {
        return history == null || k_2.L(historyFetchedTime, timeToLive)
    }

    fun shouldFetchInformation(cafeId: Long?): Boolean {
        // Forces a re-fetch when a cafe other than the previous one is selected
        if (this.cafeId != cafeId) {
            this.cafeId = cafeId
            information = null
            return true
        }

        return information == null || k_2.L(informationFetchedTime, timeToLive)
    }
}

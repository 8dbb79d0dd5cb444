/*
 * Reads push notification identifiers and campaign tracking values from either a message data map
 * or an Intent's extras. Both public constructors delegate to the empty private constructor, copy
 * the message id, delivery id and push type, then fill campaignData through a matching extension.
 * campaignData maps fixed analytics keys to the source's utm values and keeps only the non-empty
 * ones. A null source leaves every field at its default.
 */
package com.telneto.bread.network.models

import android.content.Intent
import android.os.Bundle

class NotificationInfo private constructor() {
    var messageId: String? = null
    var deliveryId: String? = null
    var type: String? = null
    /**
     * Only the setCampaignData extensions assign this. It starts empty, so it stays empty when the
     * source is null.
     */
    var campaignData: Map<String, String> = mapOf()
        private set

    constructor(data: Map<String, String>?) : this() {
        data?.let {
            messageId = it[KEY_MESSAGE_ID]
            deliveryId = it[KEY_DELIVERY_ID]
            type = it[KEY_PUSH_TYPE]
            it.setCampaignData()
        }
    }

    /**
     * Reads the same keys from the intent's extras. An intent without extras leaves the defaults
     * in place.
     */
    constructor(intent: Intent?) : this() {
        intent?.extras?.let { b ->
            messageId = b.getString(KEY_MESSAGE_ID)
            deliveryId = b.getString(KEY_DELIVERY_ID)
            type = b.getString(KEY_PUSH_TYPE)
            b.setCampaignData()
        }
    }

    // Missing values become empty and empty values are left out of the campaign data
    private fun Bundle.setCampaignData() {
        // Example: extras holding only utm_source=mail give campaignData with the single entry
        // cd.appUserUTMSource to mail. The other six keys map to empty strings and are filtered
        // out.
        mapOf(
            Pair("cd.appUserUTMCampaign", getString(UTM_CAMPAIGN, "")),
            Pair("cd.appUserUTMSource", getString(UTM_SOURCE, "")),
            Pair("cd.appUserUTMMedium", getString(UTM_MEDIUM, "")),
            Pair("cd.appUserUTMTerm", getString(UTM_TERM, "")),
            Pair("cd.appUserUTMContent", getString(UTM_CONTENT, "")),
            Pair("cd.appUserMarketingChannel", getString(UTM_MARKETING_CHANNEL, "")),
            Pair("cd.appUserTrafficChannel", getString(UTM_TRAFFIC_CHANNEL, ""))
        ).also { data -> campaignData = data.filter { it.value!!.isNotEmpty() } }
    }

    // Missing values become empty and empty values are left out of the campaign data
    private fun Map<String, String>.setCampaignData() {
        // The nested lets only name each lookup. orEmpty turns absent keys into empty strings, so
        // the filter below drops them just as the Bundle version does.
        this[UTM_CAMPAIGN].let { campaign ->
            this[UTM_SOURCE].let { source ->
                this[UTM_MEDIUM].let { medium ->
                    this[UTM_TERM].let { term ->
                        this[UTM_CONTENT].let { content ->
                            this[UTM_MARKETING_CHANNEL].let { marketingChannel ->
                                this[UTM_TRAFFIC_CHANNEL].let { trafficChannel ->
                                    mapOf(
                                        Pair("cd.appUserUTMCampaign", campaign.orEmpty()),
                                        Pair("cd.appUserUTMSource", source.orEmpty()),
                                        Pair("cd.appUserUTMMedium", medium.orEmpty()),
                                        Pair("cd.appUserUTMTerm", term.orEmpty()),
                                        Pair("cd.appUserUTMContent", content.orEmpty()),
                                        Pair("cd.appUserMarketingChannel", marketingChannel.orEmpty()),
                                        Pair("cd.appUserTrafficChannel", trafficChannel.orEmpty())
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }.also { data -> campaignData = data.filter { it.value.isNotEmpty() } }
    }

    /**
     * These keys are read from the incoming data map or extras. The cd.* names appear only as
     * output keys.
     */
    companion object {
        private const val KEY_MESSAGE_ID = "_mId"
        private const val KEY_DELIVERY_ID = "_dId"
        private const val KEY_PUSH_TYPE = "pushType"
        private const val UTM_CAMPAIGN = "utm_campaign"
        private const val UTM_SOURCE = "utm_source"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_TERM = "utm_term"
        private const val UTM_CONTENT = "utm_content"
        private const val UTM_MARKETING_CHANNEL = "utm_marketing_channel"
        private const val UTM_TRAFFIC_CHANNEL = "utm_traffic_channel"
    }
}

/*
 * Holds the past and future order fulfillment limits, read from JSON by Gson under different key
 * names; both start at 0, and code outside the class can read but not assign them.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class TimeInterval {
    @SerializedName("orderFulfillmentFutureLimit")
    var futureLimit: Int = 0
        private set

    @SerializedName("orderFulfillmentPastLimit")
    var pastLimit: Int = 0
        private set

}

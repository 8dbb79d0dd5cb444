/*
 * Gson-mapped holder for one optional timeInterval value read from JSON.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class DriveUpRpuConfig {
    @SerializedName("timeInterval")
    var timeInterval: TimeInterval? = null
}

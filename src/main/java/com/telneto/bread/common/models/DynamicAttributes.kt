/*
 * Holds a mutable drive-thru pickup type, which Gson reads and writes under driveThruPickupType
 * and which defaults to NONE.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DynamicAttributes(@SerializedName("driveThruPickupType") var rpuType: DriveThruPickupType = DriveThruPickupType.NONE) : Serializable

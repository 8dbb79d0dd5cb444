package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PasswordResetResponse(
    @SerializedName("emails")
    val obfuscatedEmails: List<String>?,
    @SerializedName("responseStatus")
    val responseStatus: String?
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list is written as a -1 length, which createStringArrayList reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(obfuscatedEmails)
        dest.writeString(responseStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordResetResponse> =
            object : Parcelable.Creator<PasswordResetResponse> {
                override fun createFromParcel(`in`: Parcel): PasswordResetResponse {
                    return PasswordResetResponse(`in`.createStringArrayList(), `in`.readString())
                }

                // Returns a nullable array, filled with null, as the Parcelable array contract
                // expects.
                override fun newArray(size: Int): Array<PasswordResetResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

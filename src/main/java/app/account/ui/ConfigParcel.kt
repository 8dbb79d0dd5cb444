/*
 * Carries a name and an enabled flag across a Parcel, writing the flag as an int before the name;
 * CREATOR rebuilds it.
 */
package app.account.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

class ConfigParcel(
    val name: String?,
    val enabled: Boolean
) : Parcelable {

    /**
     * Not written to the parcel, so it does not travel with it.
     */
    var context: Context? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigParcel> = ConfigParcelCreator()
    }
}

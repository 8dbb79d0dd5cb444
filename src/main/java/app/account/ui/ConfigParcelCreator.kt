package app.account.ui

import android.os.Parcel
import android.os.Parcelable

/** Reads a [ConfigParcel] back in the order it writes itself: enabled as 1 or 0, then name. */
class ConfigParcelCreator : Parcelable.Creator<ConfigParcel> {
    override fun createFromParcel(source: Parcel): ConfigParcel {
        val enabled = source.readInt() != 0
        return ConfigParcel(source.readString(), enabled)
    }

    override fun newArray(size: Int): Array<ConfigParcel?> = arrayOfNulls(size)
}

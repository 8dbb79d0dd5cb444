/*
 * Carries a campus card payment's amount, institution, token and encryption data, and flattens it
 * into an Android Parcel so it can pass between components, with CREATOR rebuilding it on the
 * other side.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class CampusCard (
  val amount: BigDecimal?,
  val institutionName: String?,
  val token: String?,
  val tokenType: String?,
  val encryptionBlock: String?,
  val encryptionBlockType: String?,
  val tokenExpDate: String?,
  val tokenPostalCode: String?
): Parcelable
{
  // Reads values in exactly the order writeToParcel writes them, so reordering either side shifts
  // each string into the wrong field; an amount that does not read back as a BigDecimal becomes
  // null through as?.
  constructor(parcel: Parcel) : this(
    parcel.readSerializable() as? BigDecimal,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(amount)
    parcel.writeString(institutionName)
    parcel.writeString(token)
    parcel.writeString(tokenType)
    parcel.writeString(encryptionBlock)
    parcel.writeString(encryptionBlockType)
    parcel.writeString(tokenExpDate)
    parcel.writeString(tokenPostalCode)
  }

  // Zero means no file descriptors are written into the parcel.
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CampusCard>
  {
    override fun createFromParcel(parcel: Parcel): CampusCard {
      return CampusCard(parcel)
    }

    override fun newArray(size: Int): Array<CampusCard?> {
      return arrayOfNulls(size)
    }
  }
}

package com.telneto.bread.common.views.survey

import android.os.Parcel
import android.os.Parcelable
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.SurveyContent

/**
 * Writes itself in a fixed order that SurveyResponseCreator reads back.
 */
class SurveyResponse(
  val type: SurveySource,
  var number: Int?,
  val orderType: OrderType?,
  val content: SurveyContent?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Enums are stored by name, so renaming a constant breaks reading parcels written under the
    // old name.
    dest.writeString(type.name)
    // Each nullable field is preceded by a flag: 0 means null with nothing following, 1 means the
    // value follows.
    if (number == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.number!!)
    }
    if (orderType == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(orderType.name)
    }
    if (content == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // Content writes itself inline; SurveyContent.CREATOR reads it back from the same position.
      content.writeToParcel(dest, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SurveyResponse> = SurveyResponseCreator()
  }
}

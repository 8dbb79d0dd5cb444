/*
 * Rebuilds a SurveyResponse from a parcel by reading fields in the exact order
 * SurveyResponse.writeToParcel wrote them.
 */
package com.telneto.bread.common.views.survey

import android.os.Parcel
import android.os.Parcelable
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.SurveyContent

class SurveyResponseCreator : Parcelable.Creator<SurveyResponse> {

  /**
   * Named arguments are evaluated top to bottom, which keeps reads in write order: type, then a
   * flag and value for number, orderType and content.
   */
  override fun createFromParcel(parcel: Parcel): SurveyResponse {
    return SurveyResponse(
      type = SurveySource.valueOf(parcel.readString()!!),
      number = if (parcel.readInt() == 0) null else parcel.readInt(),
      orderType = if (parcel.readInt() == 0) {
        null
      } else {
        OrderType.valueOf(parcel.readString()!!)
      },
      content = if (parcel.readInt() == 0) {
        null
      } else {
        SurveyContent.CREATOR.createFromParcel(parcel)
      }
    )
  }

  override fun newArray(size: Int): Array<SurveyResponse?> {
    return arrayOfNulls(size)
  }

}

package com.telneto.bread.views

import android.view.View
import com.telneto.bread.common.models.SlotRangesForDate
import com.telneto.bread.network.error.TelnetoException
import com.telneto.bread.network.retrofit.RetrofitTaskCallback

/**
 * Applies fetched ranges to the date index that was selected when the request was made, if it is
 * still selected when the response arrives, then caches them. Any failure closes the picker.
 */
class SlotRangesCallback(private val fragment: LaterTimePickerFragment, private val slotKey: String) : RetrofitTaskCallback {

  private val requestedDateIndex = fragment.selectedDateIndex

  override fun onSuccess(data: Any) {
    val slotRangesForDate = data as SlotRangesForDate
    if (fragment.selectedDateIndex == requestedDateIndex) {
      fragment.applySlotRanges(requestedDateIndex, slotRangesForDate)
    }
    fragment.slotRangesCache[slotKey] = slotRangesForDate
    fragment.progressBar.visibility = View.INVISIBLE
  }

  override fun onException(e: TelnetoException) {
    fragment.closeAndNotify()
    fragment.progressBar.visibility = View.INVISIBLE
  }
}

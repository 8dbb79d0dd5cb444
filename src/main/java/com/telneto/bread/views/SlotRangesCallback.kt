package com.telneto.bread.views

import android.view.View
import com.telneto.bread.common.models.SlotRangesForDate
import com.telneto.bread.network.error.TelnetoException
import com.telneto.bread.network.retrofit.RetrofitTaskCallback

/**
 * Applies fetched ranges to whichever date index is selected when the response arrives, then
 * caches them. Any failure closes the picker.
 */
class SlotRangesCallback(private val fragment: LaterTimePickerFragment, private val slotKey: String) : RetrofitTaskCallback {

  override fun onSuccess(data: Any) {
    val slotRangesForDate = data as SlotRangesForDate
    fragment.applySlotRanges(fragment.selectedDateIndex, slotRangesForDate)
    fragment.slotRangesCache[slotKey] = slotRangesForDate
    fragment.progressBar.visibility = View.INVISIBLE
  }

  override fun onException(e: TelnetoException) {
    fragment.closeAndNotify()
    fragment.progressBar.visibility = View.INVISIBLE
  }
}

/*
 * Passes the current state's two selected combo items, first then second, to i_2.U and returns its
 * string list.
 */
package com.telneto.bread.features.menu.combo

import com.adobe.marketing.mobile.internal.util.i_2

internal class GetUserDefinedAllergensRef(private val receiver: ComboViewModel) : () -> List<String> {
  override fun invoke(): List<String> {
    return i_2.U(
        listOf(receiver.getComboState().comboItemOne, receiver.getComboState().comboItemTwo)
    )
  }
}

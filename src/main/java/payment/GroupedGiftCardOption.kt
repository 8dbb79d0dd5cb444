/*
 * Several gift cards shown as one selectable row, with a title, plain-text subtext and the grouped
 * CardOption entries.
 */
package payment

import androidx.annotation.DrawableRes
import com.telneto.bread.R

data class GroupedGiftCardOption(
  val title: String,
  val subtext: String,
  val cards: List<CardOption>,
  @param:DrawableRes val resId: Int = R.drawable.ico_gift_card_added,
  val isSelected: Boolean,
  val onClick: () -> Unit,
  val onExpand: () -> Unit
) : PaymentOption {
  override fun toString(): String =
    "GroupedGiftCard(title=$title, subtext=$subtext, cards=$cards, resId=$resId, isSelected=$isSelected, " +
      "onClick=$onClick, onExpand=$onExpand)"
}

/*
 * Handles a tap on the tip option at the given index. Tapping an option that is already selected
 * resets the tip to zero with index -1. If payment cards are pending and none of them are e-gift
 * or bonus cards, a preset option sets its matching tip value. The last option instead opens the
 * checkout drawer to edit a custom tip. Otherwise no tip is set: with no payment, a modal asks for
 * one, and gift-card cases show a snackbar message.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.text.selection.j0_2
import app.cart.utils.CartHelper
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.views.CheckoutDrawerInfoActivity
import com.telneto.bread.common.models.PaymentCard
import java.math.BigDecimal
import app.payment2.CardFormatter

class ItemSelectionCallback(private val receiver: TipOptionsViewModel) :
  Function1<Int, Unit> {
  public override fun invoke(index: Int) {
    val scope = receiver.scope
    // An out-of-range index gives null, which is treated as not selected.
    val option = receiver.tipOptionsState.value.options.getOrNull(index)
    if (option?.isSelected == true) {
      receiver.checkoutRepository.setTip(scope, BigDecimal.ZERO, -1, TipOptionsCallback(receiver, 0))
      return
    }

    if (!receiver.getPendingCoupons().isEmpty() &&
      !CardFormatter.hasEGiftCards(receiver.getPendingCoupons()) &&
      !CardFormatter.hasBonusCards(receiver.getPendingCoupons())) {
      // For example, with four options, indices 0 to 2 set preset tips and index 3 opens the
      // drawer.
      if (index != receiver.availableTipOptions().lastIndex) {
        receiver.checkoutRepository.setTip(scope, receiver.tipValues().getOrNull(index), index,
          j0_2(receiver, index, 1))
        return
      }

      receiver.navigationChannel.onNavigationData(NavigationData(CheckoutDrawerInfoActivity::class.java, extras =
        mutableMapOf(
          Pair("CHECKOUT_DRAWER_BUNDLE", "CHECKOUT_DRAWER_TIP"),
          Pair("CHECKOUT_DRAWER_EDIT_OPTION",
            CartHelper.getTip(receiver.cartModel).toString()),
          Pair("EXTRA_ORDER_TOTAL",
            CartHelper.getSubTotalBeforeSavings(receiver.cartModel)),
          Pair("com.telneto.bread.order.extra.type",
            receiver.cartModel.orderType ?: OrderType.RPU)
        )
      ))
      return
    }

    var message: StringResource? = null
    if (receiver.getPendingCoupons().isEmpty()) {
      ModalController.show(ModalData(
          title = StringResource(R.string.missing_payment_method),
          description = PlainText(StringResource(R.string.payment_method_required)),
          acceptButton = Action(StringResource(R.string.okay)),
        ))
      return
    } else if (!receiver.getPendingCoupons().isEmpty() &&
      // A gift card next to another funded card that can take the tip.
      receiver.getPendingCoupons().filterIsInstance<PaymentCard>().let { cards ->
        cards.any { it.isGiftCard } &&
          cards.any { !it.isCampusCard && !it.isGiftCard && it.amountApplied > BigDecimal.ZERO }
      }) {
      message = StringResource(R.string.tip_applied_to_eligible_card)
    } else if (!receiver.getPendingCoupons().isEmpty() &&
      (CardFormatter.hasEGiftCards(receiver.getPendingCoupons()) ||
        CardFormatter.hasBonusCards(receiver.getPendingCoupons()))) {
      message = CardFormatter.errorFor(receiver.getPendingCoupons())
    }

    if (message != null) {
      SnackbarManager.showMessage(message)
    }
  }
}

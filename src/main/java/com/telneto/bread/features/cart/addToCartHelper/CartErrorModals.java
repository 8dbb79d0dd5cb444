package com.telneto.bread.features.cart.addToCartHelper;

import com.telneto.bread.R;
import com.telneto.bread.common.composables.layout.modals.Action;
import com.telneto.bread.common.composables.layout.modals.ModalController;
import com.telneto.bread.common.composables.layout.modals.ModalData;
import com.telneto.bread.common.composables.layout.modals.PlainText;

/**
 * Cart error modal handlers.
 */
public abstract class CartErrorModals {

  /**
   * Shows the item unavailable modal.
   */
  public static final void showItemUnavailableModal() {
      // Only the title, body and one action are set; the other arguments are ModalData's defaults,
      // kept aligned with its constructor.
      ModalData errorModalData = new ModalData(
          null,
          null,
          coil.util.k_2.I(R.string.were_sorry),
          null,
          new PlainText(
              coil.util.k_2.I(R.string.sorry_this_item_is_not_available_at_the_selected_cafe)
          ),
          new Action(
              coil.util.k_2.I(Integer.valueOf(R.string.okay)),
              null,
              () -> kotlin.Unit.INSTANCE
          ),
          null,
          true,
          null,
          null,
          null,
          null
      );
      // Shown through the ModalController object; the method gives the caller no result or
      // callback.
      ModalController.INSTANCE.show(errorModalData);
  }
}

/*
 * A modal dialog that adds nothing to ModalDialog beyond passing the context up.
 */
package com.telneto.bread.views;

import android.content.Context;

import com.telneto.bread.common.utils.ModalDialog;

public class DeliveryAmountNotReachedModal extends ModalDialog {

    public DeliveryAmountNotReachedModal(Context context) {
        super(context);
    }
}

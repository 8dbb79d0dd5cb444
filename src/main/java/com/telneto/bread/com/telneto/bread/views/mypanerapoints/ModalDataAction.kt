/*
 * Wraps modal data in a no-argument function, so that calling it shows that modal through
 * ModalController whatever the variant.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData

public class ModalDataAction(
    public val modalData: ModalData,
    public val variant: Int,
) : Function0<Unit> {

    // All variants show the given modal.
    override fun invoke() {
        ModalController.show(modalData)
    }
}

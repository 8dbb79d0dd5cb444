package com.telneto.bread.features.pdp

import actionpalette.ActionPaletteClickListener
import actionpalette.ActionPaletteStateListener
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView
import events.EventListener
import d.a.a.r.i.ClickListener
import app.click.QuantityListener

class PlacardDetailsFragment : BaseOmniFragment(), ActionPaletteClickListener,
    ClickListener, EventListener, ActionPaletteStateListener, QuantityListener, DismissListener {

    lateinit var placardDetailsViewModel: PlacardDetailsViewModel
    @JvmField
    var minQuantity: Int = 0
    @JvmField
    var actionPaletteView: ActionPaletteView? = null

    override fun setSelectedPosThirdLayoutActionPalette(position: Int) {
        // The selected palette position is stored unchanged as minQuantity.
        minQuantity = position
    }

    override fun setQuantity(quantity: Int) {
        this.placardDetailsViewModel.placardDetailsModel.quantity = quantity
        // Must run after the quantity is stored so the recomputed price uses the new value.
        this.placardDetailsViewModel.refreshPrice()
        // Skipped while actionPaletteView is null; the model and price still update.
        actionPaletteView?.threeSectionThirdBodyText?.text = quantity.toString()
    }

    companion object {
    }
}

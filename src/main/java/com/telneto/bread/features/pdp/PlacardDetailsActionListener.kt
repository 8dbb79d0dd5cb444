package com.telneto.bread.features.pdp

import android.view.View
import app.click.SingleClickListener

/**
 * A product page dialog's action, by [kind]: 1 (the load error's "okay") loads the product again
 * and shows it.
 */
class PlacardDetailsActionListener(private val fragment: PlacardDetailsFragment, private val kind: Int) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        when (kind) {
            1 -> fragment.placardDetailsViewModel.ensureDataLoaded { fragment.refreshProductDetails() }
        }
    }
}

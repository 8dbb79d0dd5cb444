package upsell

import com.telneto.bread.common.models.Variant

/** Told when a protein add-on of the product page is ticked or unticked. */
interface UpsellListener {
    fun updateUpsellSelection(upsellVariant: Variant?, checked: Boolean)
}

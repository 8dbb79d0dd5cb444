/*
 * CartRow wrapping a single BakeryUpsellRef used as its click target.
 */
package app.cart.ui

import app.cart2.BakeryUpsellRef

data class BakeryUpsell(val onClick: BakeryUpsellRef) : CartRow

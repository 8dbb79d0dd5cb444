/*
 * Hosts the promo code screen and supplies a ValidatePromoCodeFragment as its fragment.
 */
package com.telneto.bread.views

class ValidatePromoCodeActivity : AddPromoCodeActivity() {
    override fun createFragment(): AddPromoCodeFragment? {
        return ValidatePromoCodeFragment()
    }
}

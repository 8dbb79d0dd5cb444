/*
 * Casts the receiver to CustomizationViewModel on each call and runs validateAndProceed; a
 * receiver of any other type makes the cast throw.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationViewModel as CustomizationsViewModel


class SaveCustomizationsHandler(p0: Any?) : () -> Unit {
    private val receiver: Any? = p0

    override fun invoke() {
        (receiver as CustomizationsViewModel).validateAndProceed()
    }
}

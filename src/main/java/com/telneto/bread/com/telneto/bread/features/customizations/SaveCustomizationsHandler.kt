package com.telneto.bread.com.telneto.bread.features.customizations


/**
 * Bound reference to saveCustomizations. p0 must be a CustomizationsViewModel, or invoke throws
 * ClassCastException.
 */
class SaveCustomizationsHandler(p0: Any?) : () -> Unit {
    private val receiver: Any? = p0

    override fun invoke() {
        (receiver as CustomizationsViewModel).saveCustomizations()
    }
}

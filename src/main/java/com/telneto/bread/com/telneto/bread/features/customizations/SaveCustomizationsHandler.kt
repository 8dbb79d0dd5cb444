package com.telneto.bread.com.telneto.bread.features.customizations

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to saveCustomizations. p0 must be a CustomizationsViewModel, or invoke throws
 * ClassCastException.
 */
class SaveCustomizationsHandler(p0: Any?) : FunctionReferenceImpl(0, p0, CustomizationsViewModel::class.java, "saveCustomizations",
    "saveCustomizations()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as CustomizationsViewModel).saveCustomizations()
    }
}

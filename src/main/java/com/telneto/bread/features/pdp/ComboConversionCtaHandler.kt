// Stand-in: what a press on the combo conversion call to action does.
package com.telneto.bread.features.pdp

fun interface ComboConversionCtaHandler {
    fun onPress()
}

package com.telneto.bread.features.pdp

/** App-wide flags the product page hands on to the screen it opens next. */
object GlobalData {
    /** Set before the main screen starts when it should go on to the cart. */
    @JvmStatic
    var cartActivityRequested: Boolean = false
}

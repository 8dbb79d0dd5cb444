package com.telneto.bread.features.pdp

/** Asks the product page to go to the cart (after sign-in ended an add to cart). */
object CartFragmentNavEvent

package com.telneto.bread.features.cart

/** Asks the screen to open the bakery upsell drawer; it carries nothing. */
object ShowBakeryUpsellDrawerEvent : CartEvent

package com.telneto.bread.views.orderconfirmation.recovery

/** A payment card's brand (Visa, Mastercard, …); each brand is one instance. */
abstract class CardBrand

package com.telneto.bread.common.utils

/** The checkout payments row's helper (CheckoutViewModel3.helper); its callers use none of its members yet. */
class CommonUtils

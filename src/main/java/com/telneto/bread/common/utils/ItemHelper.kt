package com.telneto.bread.common.utils

/**
 * The price formatter under the name its Kotlin callers import it by (the component's factory hands
 * a [PriceFormatter] where they take an ItemHelper).
 */
typealias ItemHelper = PriceFormatter

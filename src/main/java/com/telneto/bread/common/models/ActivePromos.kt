/*
 * Carries an optional drive-thru promo wallet code; null means none.
 */
package com.telneto.bread.common.models

data class ActivePromos(
    val driveThruPromoWalletCode: Int? = null
)

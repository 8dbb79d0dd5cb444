package com.telneto.bread.common.models

fun List<PointBalance>.containsWalletCode(walletCode: Int?): Boolean =
    any { it.walletCode == walletCode }

/**
 * Only the first match counts; a missing entry or a non-numeric balance reads as 0.0.
 */
fun List<PointBalance>.findBalanceOfWalletCode(walletCode: Int?): Double =
    firstOrNull {
        it.walletCode == walletCode
    }?.balance?.toDoubleOrNull() ?: 0.0

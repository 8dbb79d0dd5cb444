/*
 * Pairs a wallet code with the balance that completes the challenge.
 */
package com.telneto.bread.common.models

class ProductChallenge(
    var walletCode: Int,
    var balance: Int,
    var imageKey: String?,
    var headline: String?
) {
    fun isProductChallengeComplete(pointBalances: List<PointBalance>): Boolean {
        // Equality counts: 50 found against 50 required is complete.
        return pointBalances.findBalanceOfWalletCode(walletCode) >= balance
    }
}

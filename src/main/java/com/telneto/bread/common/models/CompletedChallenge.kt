/*
 * Holds a completed challenge's balance, optional content and wallet code.
 */
package com.telneto.bread.common.models

class CompletedChallenge(
    var balance: String,
    var completedContent: CompletedChallengeContent?,
    val walletCode: Long
)

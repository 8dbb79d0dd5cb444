package com.telneto.bread.common.models

/**
 * The configuration settings for a challenge
 */
class ChallengeConfig(var qualifyingBalance: Int, var type: String, var walletCode: Long?, var activeWalletCode: Int)

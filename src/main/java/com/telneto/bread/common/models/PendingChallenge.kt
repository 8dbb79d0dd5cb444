/*
 * Mutable challenge record whose name, balance, ids, expiration and optional content can all be
 * reassigned.
 */
package com.telneto.bread.common.models

class PendingChallenge (
        var name: String,
        var balance: String,
        var id: Int,
        var discountId: Int,
        var expirationDate: String,
        var challengeContent: ChallengeContent?
)

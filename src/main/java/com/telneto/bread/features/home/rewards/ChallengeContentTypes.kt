package com.telneto.bread.features.home.rewards

/**
 * The rewards list's content type of the points rows: one type for all of them, so the lazy list
 * reuses their layouts among each other.
 */
object PendingChallengeContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = "PendingChallenge"
}

/** The rewards list's content type of the challenge rows. */
object ChallengeContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = "Challenge"
}

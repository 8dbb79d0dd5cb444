package app.events2

/**
 * Posted on the event bus when a reward or tip change was sent for the cart.
 */
class RewardRedeemedEvent

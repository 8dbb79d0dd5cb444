package com.telneto.bread.common.models

/**
 * The button in a challenge
 */
class ChallengeButton(var buttonText: String, var deepLinkUrl: String?)
